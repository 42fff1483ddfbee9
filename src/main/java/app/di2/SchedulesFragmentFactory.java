/*
 * Produces a Fragment by handing the DeleteAccountFragment from argsProvider to
 * DeleteAccountModule.provideFragment. UseCaseFactory takes the same module and fragment types but
 * calls providePresenter.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.DeleteAccountFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SchedulesFragmentFactory implements Factory<Fragment> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountFragment> argsProvider;

  public SchedulesFragmentFactory(DeleteAccountModule module,
      Provider<DeleteAccountFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static SchedulesFragmentFactory create(DeleteAccountModule module,
      Provider<DeleteAccountFragment> argsProvider) {
    return new SchedulesFragmentFactory(module, argsProvider);
  }

  public static Fragment provideSchedulesFragment(DeleteAccountModule instance,
      DeleteAccountFragment args) {
    // A null Fragment from the module becomes a NullPointerException here. The
    // DeleteAccountFragment is resolved anew on every get().
    return Preconditions.checkNotNull(instance.provideFragment(args));
  }

  @Override
  public Fragment get() {
    return provideSchedulesFragment(module, argsProvider.get());
  }
}
