package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ReserveConfirmationFragment; Builder is the factory that creates this injector.
 */
@Subcomponent(modules = {ReserveModule.class})
public interface ReserveFragmentSubcomponent extends AndroidInjector<ReserveConfirmationFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ReserveConfirmationFragment> {}
}
