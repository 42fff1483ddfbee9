package app.di2;

import agreement2.AgreementDrawSignatureFragment;
import hi.b_2;

/**
 * Subcomponent bound to AgreementDrawSignatureFragment; it declares nothing beyond its Factory.
 */
public interface ReserveSubcomponent2 extends b_2<AgreementDrawSignatureFragment> {
  interface Factory extends b_2.a_2<AgreementDrawSignatureFragment> {
  }
}
