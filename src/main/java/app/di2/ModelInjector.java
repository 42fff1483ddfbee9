package app.di2;

import app.onboarding.CreateAccountStateMachine;
import dagger.android.AndroidInjector;

/**
 * Injects members into CreateAccountStateMachine.
 */
public interface ModelInjector extends AndroidInjector<CreateAccountStateMachine> {
    /**
     * Creates that injector for a given state machine instance.
     */
    interface Builder extends AndroidInjector.Factory<CreateAccountStateMachine> {
    }
}
