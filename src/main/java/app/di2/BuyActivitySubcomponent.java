package app.di2;

import com.caldano.gritty.ui.navigation.BuyActivity;
import hi.b_2;

/**
 * Subcomponent bound to BuyActivity; it declares no members of its own.
 */
public interface BuyActivitySubcomponent extends b_2<BuyActivity> {
  interface Factory extends b_2.a_2<BuyActivity> {
  }
}
