/*
 * Supplies a FlowSource<ClassReservationEvent> by handing the ScheduleStateFlow from its provider
 * to RelayModule.asReserveItemInput. get resolves that flow and delegates to the static
 * provideReserveList, which throws NullPointerException when the module returns null.
 */
package app.di2;

import app.ui.FlowSource;
import com.caldano.gritty.ui.reserve.ClassReservationEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ScheduleStateFlow;

public final class ReserveListFactory implements Factory<FlowSource<ClassReservationEvent>> {
    private final RelayModule module;
    private final Provider<ScheduleStateFlow> provider;

    public ReserveListFactory(RelayModule module, Provider<ScheduleStateFlow> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FlowSource<ClassReservationEvent> provideReserveList(RelayModule instance, ScheduleStateFlow source) {
        return Preconditions.checkNotNullFromProvides(instance.asReserveItemInput(source));
    }

    public static ReserveListFactory create(RelayModule module, Provider<ScheduleStateFlow> provider) {
        return new ReserveListFactory(module, provider);
    }

    @Override
    public FlowSource<ClassReservationEvent> get() {
        // The provider is asked on every call, so the result follows whatever ScheduleStateFlow it
        // supplies at that time.
        return provideReserveList(this.module, this.provider.get());
    }
}
