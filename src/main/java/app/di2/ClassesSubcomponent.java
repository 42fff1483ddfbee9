package app.di2;

import agreement2.AgreementSigningFragment2;
import hi.b_2;

/**
 * Subcomponent bound to AgreementSigningFragment2; it declares no members of its own.
 */
public interface ClassesSubcomponent extends b_2<AgreementSigningFragment2> {
  interface Factory extends b_2.a_2<AgreementSigningFragment2> {
  }
}
