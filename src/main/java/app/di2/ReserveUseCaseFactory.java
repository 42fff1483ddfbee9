/*
 * Supplies a ReserveActionListener by passing the ClassDetailFragment from argsProvider to
 * ClassDetailModule.providePresenter. ReserveDetailFragmentFactory takes the same input and the
 * same module type but draws its Fragment from provideFragment.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ClassDetailFragment;
import schedule.ReserveActionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveUseCaseFactory implements Factory<ReserveActionListener> {
  private final ClassDetailModule module;

  private final Provider<ClassDetailFragment> argsProvider;

  public ReserveUseCaseFactory(ClassDetailModule module,
      Provider<ClassDetailFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static ReserveUseCaseFactory create(ClassDetailModule module,
      Provider<ClassDetailFragment> argsProvider) {
    return new ReserveUseCaseFactory(module, argsProvider);
  }

  public static ReserveActionListener provideReserveUseCase(ClassDetailModule instance,
      ClassDetailFragment args) {
    // A null presenter from the module throws a NullPointerException instead of being bound as the
    // listener.
    return Preconditions.checkNotNull(instance.providePresenter(args));
  }

  @Override
  public ReserveActionListener get() {
    return provideReserveUseCase(module, argsProvider.get());
  }
}
