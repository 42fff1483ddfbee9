package app.di2;

import torratro.TorraTroFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into TorraTroFragment.
 */
public interface FeatureInjector extends AndroidInjector<TorraTroFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<TorraTroFragment> {
    }
}
