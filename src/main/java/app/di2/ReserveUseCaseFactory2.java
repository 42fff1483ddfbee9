/*
 * Dagger factory yielding a ReserveListener from ReserveConfirmationModule.providePresenter, given
 * a ReserveConfirmationCheckedInFragment. Each get() reads the fragment from its provider, and the
 * static method null-checks the module's result.
 */
package app.di2;

import schedule.ReserveListener;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveUseCaseFactory2 implements Factory<ReserveListener> {
  private final ReserveConfirmationModule module;

  /**
   * Supplies the ReserveConfirmationCheckedInFragment; it is read on every get().
   */
  private final Provider<ReserveConfirmationCheckedInFragment> provider;

  public ReserveUseCaseFactory2(ReserveConfirmationModule module,
      Provider<ReserveConfirmationCheckedInFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveUseCaseFactory2 create(ReserveConfirmationModule module,
      Provider<ReserveConfirmationCheckedInFragment> provider) {
    return new ReserveUseCaseFactory2(module, provider);
  }

  public static ReserveListener provideReserveUseCase(ReserveConfirmationModule instance,
      ReserveConfirmationCheckedInFragment presenter) {
    // The parameter named presenter is the fragment; a null from providePresenter throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }

  @Override
  public ReserveListener get() {
    return provideReserveUseCase(module, provider.get());
  }
}
