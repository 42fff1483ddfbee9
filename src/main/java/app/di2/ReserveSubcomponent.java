package app.di2;

import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for SpotMapFragment; its builder creates the per-instance injector.
 */
@ActivityScoped
@Subcomponent(modules = {SpotMapModule.class})
public interface ReserveSubcomponent extends AndroidInjector<SpotMapFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<SpotMapFragment> {
  }
}
