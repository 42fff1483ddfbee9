package app.di2;

import app.dialog2.CallStudioFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a CallStudioFragment.
 */
@Subcomponent
public interface WaitlistInjector extends AndroidInjector<CallStudioFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CallStudioFragment> { }
}
