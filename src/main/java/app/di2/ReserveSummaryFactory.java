/*
 * Supplies a FlowSource<ReservationCancellation> by passing the ReserveViewModel from its provider
 * to RelayModule.asReserveItemOutput. get resolves the view model on every call and delegates to
 * the static provideReserveSummary; the factory caches nothing.
 */
package app.di2;

import app.ui.FlowSource;
import com.caldano.gritty.ui.reserve.ReservationCancellation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ReserveViewModel;

public final class ReserveSummaryFactory implements Factory<FlowSource<ReservationCancellation>> {
    private final RelayModule module;
    private final Provider<ReserveViewModel> provider;

    public ReserveSummaryFactory(RelayModule module, Provider<ReserveViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FlowSource<ReservationCancellation> provideReserveSummary(RelayModule instance, ReserveViewModel viewModel) {
        // Throws NullPointerException when asReserveItemOutput returns null. ReserveListFactory
        // uses the same module's asReserveItemInput for the ClassReservationEvent source.
        return Preconditions.checkNotNullFromProvides(instance.asReserveItemOutput(viewModel));
    }

    public static ReserveSummaryFactory create(RelayModule module, Provider<ReserveViewModel> provider) {
        return new ReserveSummaryFactory(module, provider);
    }

    @Override
    public FlowSource<ReservationCancellation> get() {
        return provideReserveSummary(this.module, this.provider.get());
    }
}
