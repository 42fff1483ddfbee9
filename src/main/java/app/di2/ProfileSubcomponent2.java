package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ReserveConfirmationCheckedInFragment; its builder yields the injector for each
 * fragment.
 */
@ActivityScoped
@Subcomponent(modules = {ReserveConfirmationModule.class})
public interface ProfileSubcomponent2 extends
    AndroidInjector<ReserveConfirmationCheckedInFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<ReserveConfirmationCheckedInFragment> {
  }
}
