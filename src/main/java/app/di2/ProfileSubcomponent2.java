package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import injector.AndroidInjector;

/**
 * Injector for ReserveConfirmationCheckedInFragment; its builder yields the injector for each
 * fragment.
 */
public interface ProfileSubcomponent2 extends
    AndroidInjector<ReserveConfirmationCheckedInFragment> {
  public interface Builder extends AndroidInjector.Builder<ReserveConfirmationCheckedInFragment> {
  }
}
