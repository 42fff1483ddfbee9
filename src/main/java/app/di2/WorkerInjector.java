package app.di2;

import app.account.MembershipDetailFragment;

import injection.AndroidInjector;

/**
 * Member injector for MembershipDetailFragment, built through its Builder.
 */
public interface WorkerInjector extends AndroidInjector<MembershipDetailFragment> {
  interface Builder extends AndroidInjector.Builder<MembershipDetailFragment> {
  }
}
