package app.di2;

import app.agreement.AgreementSignatureFragment;
import hi.b_2;

/**
 * Subcomponent bound to AgreementSignatureFragment; it declares no members of its own.
 */
public interface LessonSubcomponent extends b_2<AgreementSignatureFragment> {
  interface Factory extends b_2.a_2<AgreementSignatureFragment> {
  }
}
