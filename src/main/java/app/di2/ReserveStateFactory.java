/*
 * Supplies a RowLabelEventRelay built by RelayModule.newPagerRelay from a CoroutineScope and a
 * Lifecycle. It mirrors ReservationStoreFactory, which uses the same inputs for newLoadRelay. get
 * resolves the scope and then the lifecycle, and passes both to the static provideReserveState.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.components2.RowLabelEventRelay;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveStateFactory implements Factory<RowLabelEventRelay> {
    private final Provider<CoroutineScope> coroutineScope;
    private final Provider<Lifecycle> lifecycle;
    private final RelayModule module;

    public ReserveStateFactory(RelayModule module, Provider<CoroutineScope> coroutineScope, Provider<Lifecycle> lifecycle) {
        this.module = module;
        this.coroutineScope = coroutineScope;
        this.lifecycle = lifecycle;
    }

    public static ReserveStateFactory create(RelayModule module, Provider<CoroutineScope> coroutineScope, Provider<Lifecycle> lifecycle) {
        return new ReserveStateFactory(module, coroutineScope, lifecycle);
    }

    public static RowLabelEventRelay provideReserveState(RelayModule instance, CoroutineScope coroutineScope, Lifecycle lifecycle) {
        // checkNotNullFromProvides throws NullPointerException if newPagerRelay returns null, so
        // the relay is never injected as null.
        return Preconditions.checkNotNullFromProvides(instance.newPagerRelay(coroutineScope, lifecycle));
    }

    @Override
    public RowLabelEventRelay get() {
        return provideReserveState(this.module, this.coroutineScope.get(), this.lifecycle.get());
    }
}
