package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import injector.AndroidInjector;

/**
 * Injector for ReserveConfirmationFragment; Builder is the factory that creates this injector.
 */
public interface ReserveFragmentSubcomponent extends AndroidInjector<ReserveConfirmationFragment> {
  interface Builder extends AndroidInjector.Factory<ReserveConfirmationFragment> {}
}
