package app.di2;

import com.caldano.gritty.ui.reserve.ReserveModalFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ReserveModalFragment. Its builder extends AndroidInjector.Factory for the same type.
 */
@Subcomponent
public interface ReserveDetailInjector extends AndroidInjector<ReserveModalFragment> {
  @Subcomponent.Factory
  interface ReserveDetailInjectorBuilder extends AndroidInjector.Factory<ReserveModalFragment> {
  }
}
