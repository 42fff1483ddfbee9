package app.di2;

import com.caldano.gritty.ui.reserve.SpotMapFragment;
import injector.AndroidInjector;

/**
 * Injector for SpotMapFragment; its builder creates the per-instance injector.
 */
public interface ReserveSubcomponent extends AndroidInjector<SpotMapFragment> {
  public interface Builder extends AndroidInjector.Builder<SpotMapFragment> {
  }
}
