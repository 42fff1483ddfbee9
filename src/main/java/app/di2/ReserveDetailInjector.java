package app.di2;

import com.caldano.gritty.ui.reserve.ReserveModalFragment;
import hi.b_2;

/**
 * Injector for ReserveModalFragment. Its builder extends b_2.a_2 for the same type.
 */
public interface ReserveDetailInjector extends b_2<ReserveModalFragment> {
  interface ReserveDetailInjectorBuilder extends b_2.a_2<ReserveModalFragment> {
  }
}
