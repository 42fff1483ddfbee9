package app.di2;

import app.dialog2.CallStudioFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a CallStudioFragment.
 */
public interface WaitlistInjector extends AndroidInjector<CallStudioFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<CallStudioFragment> { }
}
