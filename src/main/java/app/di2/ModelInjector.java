/*
 * Injects members into a CreateAccountStateMachine through a subcomponent that lists no modules of
 * its own.
 */
package app.di2;

import app.onboarding.CreateAccountStateMachine;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ModelInjector extends AndroidInjector<CreateAccountStateMachine> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CreateAccountStateMachine> {
    }
}
