/*
 * Produces a Fragment by handing the ClassDetailFragment from argsProvider to
 * ClassDetailModule.provideFragment. ReserveUseCaseFactory takes the same two inputs but calls
 * providePresenter instead.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ClassDetailFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveDetailFragmentFactory implements Factory<Fragment> {
  private final ClassDetailModule module;

  private final Provider<ClassDetailFragment> argsProvider;

  public ReserveDetailFragmentFactory(ClassDetailModule module,
      Provider<ClassDetailFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static Fragment provideReserveDetailFragment(ClassDetailModule instance,
      ClassDetailFragment args) {
    // A null from provideFragment throws a NullPointerException here. Any other Fragment is
    // returned as it is, whatever its concrete class.
    return Preconditions.checkNotNull(instance.provideFragment(args));
  }

  public static ReserveDetailFragmentFactory create(ClassDetailModule module,
      Provider<ClassDetailFragment> argsProvider) {
    return new ReserveDetailFragmentFactory(module, argsProvider);
  }

  @Override
  public Fragment get() {
    return provideReserveDetailFragment(module, argsProvider.get());
  }
}
