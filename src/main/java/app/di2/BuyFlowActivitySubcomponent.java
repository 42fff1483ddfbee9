package app.di2;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import hi.b_2;

/**
 * Subcomponent bound to BuyFlowActivity; it declares no members of its own.
 */
public interface BuyFlowActivitySubcomponent extends b_2<BuyFlowActivity> {
  interface Factory extends b_2.a_2<BuyFlowActivity> {
  }
}
