package app.di2;

import com.caldano.gritty.ui.navigation.AccountActivity;
import hi.b_2;

/**
 * Subcomponent bound to AccountActivity; it declares no members of its own.
 */
public interface AccountActivitySubcomponent extends b_2<AccountActivity> {
  interface Factory extends b_2.a_2<AccountActivity> {
  }
}
