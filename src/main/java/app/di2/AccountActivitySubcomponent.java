package app.di2;

import com.caldano.gritty.ui.navigation.AccountActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to AccountActivity; it declares no members of its own.
 */
@Subcomponent
public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AccountActivity> {
  }
}
