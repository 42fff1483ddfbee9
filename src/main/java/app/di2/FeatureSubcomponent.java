package app.di2;

import hi.b_2;
import ui.locationselect.FeatureFragment;

/**
 * Subcomponent bound to FeatureFragment; it declares no members of its own.
 */
public interface FeatureSubcomponent extends b_2<FeatureFragment> {
  interface Factory extends b_2.a_2<FeatureFragment> {
  }
}
