/*
 * Supplies a ScheduleEventFlow built by RelayModule.newLoadRelay from a CoroutineScope and a
 * Lifecycle, each taken from its own provider. get resolves both providers, scope first, and
 * passes them to the static provideReservationStore. Because nothing is cached, every get call
 * runs newLoadRelay again with the scope and lifecycle current at that time.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ScheduleEventFlow;

public final class ReservationStoreFactory implements Factory<ScheduleEventFlow> {
    private final RelayModule module;
    private final Provider<CoroutineScope> coroutineScope;
    private final Provider<Lifecycle> lifecycle;

    public ReservationStoreFactory(RelayModule module, Provider<CoroutineScope> coroutineScope, Provider<Lifecycle> lifecycle) {
        this.module = module;
        this.coroutineScope = coroutineScope;
        this.lifecycle = lifecycle;
    }

    public static ReservationStoreFactory create(RelayModule module, Provider<CoroutineScope> coroutineScope, Provider<Lifecycle> lifecycle) {
        return new ReservationStoreFactory(module, coroutineScope, lifecycle);
    }

    public static ScheduleEventFlow provideReservationStore(RelayModule instance, CoroutineScope coroutineScope, Lifecycle lifecycle) {
        // A null relay throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.newLoadRelay(coroutineScope, lifecycle));
    }

    @Override
    public ScheduleEventFlow get() {
        return provideReservationStore(this.module, this.coroutineScope.get(), this.lifecycle.get());
    }
}
