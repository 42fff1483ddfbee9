package app.di2;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to BuyFlowActivity; it declares no members of its own.
 */
@Subcomponent
public interface BuyFlowActivitySubcomponent extends AndroidInjector<BuyFlowActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BuyFlowActivity> {
  }
}
