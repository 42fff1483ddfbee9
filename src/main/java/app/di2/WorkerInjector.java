package app.di2;

import app.account.MembershipDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Member injector for MembershipDetailFragment, built through its Builder.
 */
@Subcomponent(modules = {MembershipDetailModule.class})
public interface WorkerInjector extends AndroidInjector<MembershipDetailFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MembershipDetailFragment> {
  }
}
