package app.di2;

import schedule.ReserveListener;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a ReserveListener from the checked-in confirmation fragment via providePresenter.
 */
public final class ReserveUseCaseFactory2 implements e_2<ReserveListener> {
  private final ReserveConfirmationModule module;

  private final a_2<ReserveConfirmationCheckedInFragment> provider;

  public ReserveUseCaseFactory2(ReserveConfirmationModule module,
      a_2<ReserveConfirmationCheckedInFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveUseCaseFactory2 create(ReserveConfirmationModule module,
      a_2<ReserveConfirmationCheckedInFragment> provider) {
    return new ReserveUseCaseFactory2(module, provider);
  }

  /**
   * Uses the same module and fragment type as ReserveFragmentFactory4, but a different module
   * method.
   */
  public static ReserveListener provideReserveUseCase(ReserveConfirmationModule instance,
      ReserveConfirmationCheckedInFragment presenter) {
    return i_2.e(instance.providePresenter(presenter));
  }

  @Override
  public ReserveListener get() {
    // The provider is read on every call; no result is stored.
    return provideReserveUseCase(module, provider.get());
  }
}
