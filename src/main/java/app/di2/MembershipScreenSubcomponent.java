package app.di2;

import agreement2.AgreementSigningFragment;
import injector.AndroidInjector;

/**
 * Injector for AgreementSigningFragment; Builder is its factory.
 */
public interface MembershipScreenSubcomponent extends AndroidInjector<AgreementSigningFragment> {
  interface Builder extends AndroidInjector.Factory<AgreementSigningFragment> {}
}
