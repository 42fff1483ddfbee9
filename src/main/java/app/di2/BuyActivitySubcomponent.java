package app.di2;

import com.caldano.gritty.ui.navigation.BuyActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to BuyActivity; it declares no members of its own.
 */
@Subcomponent
public interface BuyActivitySubcomponent extends AndroidInjector<BuyActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BuyActivity> {
  }
}
