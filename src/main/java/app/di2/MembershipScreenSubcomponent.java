package app.di2;

import agreement2.AgreementSigningFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for AgreementSigningFragment; Builder is its factory.
 */
@Subcomponent
public interface MembershipScreenSubcomponent extends AndroidInjector<AgreementSigningFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AgreementSigningFragment> {}
}
