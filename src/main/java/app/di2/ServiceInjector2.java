package app.di2;

import app.agreement.AgreementFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Member injector for AgreementFragment, built through its Builder.
 */
@Subcomponent
public interface ServiceInjector2 extends AndroidInjector<AgreementFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AgreementFragment> {
  }
}
