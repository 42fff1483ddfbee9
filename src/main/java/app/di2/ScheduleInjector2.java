package app.di2;

import app.account.DeleteAccountFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects a DeleteAccountFragment.
 */
public interface ScheduleInjector2 extends AndroidInjector<DeleteAccountFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<DeleteAccountFragment> { }
}
