package app.di2;

import torratro.TorraTroFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into TorraTroFragment.
 */
@Subcomponent(modules = {TorraTroModule.class})
public interface FeatureInjector extends AndroidInjector<TorraTroFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<TorraTroFragment> {
    }
}
