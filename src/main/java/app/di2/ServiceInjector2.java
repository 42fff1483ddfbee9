package app.di2;

import app.agreement.AgreementFragment;

import injection.AndroidInjector;

/**
 * Member injector for AgreementFragment, built through its Builder.
 */
public interface ServiceInjector2 extends AndroidInjector<AgreementFragment> {
  interface Builder extends AndroidInjector.Builder<AgreementFragment> {
  }
}
