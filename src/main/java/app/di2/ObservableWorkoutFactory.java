/*
 * Produces a MessageSink of SectionExpandState by passing a ScopedLifecycleAdapter to
 * RelayModule.asListOutput. get() resolves the adapter from its Provider and forwards it to the
 * static provideObservableWorkout, which callers holding an adapter can use directly.
 */
package app.di2;

import app.components.ScopedLifecycleAdapter;
import app.components.SectionExpandState;
import app.ui.MessageSink;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableWorkoutFactory implements Factory<MessageSink<SectionExpandState>> {
    private final RelayModule module;

    private final Provider<ScopedLifecycleAdapter> scopedLifecycleAdapterProvider;

    public ObservableWorkoutFactory(RelayModule module, Provider<ScopedLifecycleAdapter> scopedLifecycleAdapterProvider) {
        this.module=module;
        this.scopedLifecycleAdapterProvider=scopedLifecycleAdapterProvider;
    }

    @Override
    public MessageSink<SectionExpandState> get() {
        // No caching: each call resolves the adapter again and asks the module again.
        return provideObservableWorkout(module, scopedLifecycleAdapterProvider.get());
    }

    public static ObservableWorkoutFactory create(RelayModule module,
            Provider<ScopedLifecycleAdapter> scopedLifecycleAdapterProvider) {
        return new ObservableWorkoutFactory(module, scopedLifecycleAdapterProvider);
    }

    public static MessageSink<SectionExpandState> provideObservableWorkout(RelayModule instance,
            ScopedLifecycleAdapter scopedLifecycleAdapter) {
        // A null sink from the module fails here with NullPointerException.
        return Preconditions.checkNotNull(instance.asListOutput(scopedLifecycleAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
