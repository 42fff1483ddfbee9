/*
 * Derives the MessageSource side of the schedule relay from a PaginatedClassesFlow via
 * RelayModule.asScheduleInput. Each message is a kotlin Pair of a Date and an ApiState of
 * PaginatedScheduledClasses. ScheduledClassesPagingFlowFactory calls asScheduleOutput on the same
 * PaginatedClassesFlow type for the MessageSender side, and ViewModelFactoryProvider supplies that
 * type through newScheduleRelay.
 */
package app.di2;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;

import java.util.Date;

import app.ui.MessageSource;
import schedule.PaginatedClassesFlow;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;

public final class ScheduledClassesFlowFactory implements Factory<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> {
    private final RelayModule module;

    private final Provider<PaginatedClassesFlow> paginatedClassesFlowProvider;

    public ScheduledClassesFlowFactory(RelayModule module,
            Provider<PaginatedClassesFlow> paginatedClassesFlowProvider) {
        this.module=module;
        this.paginatedClassesFlowProvider=paginatedClassesFlowProvider;
    }

    @Override
    public MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> get() {
        // The flow is resolved on every call; whether both sides receive one flow object depends
        // on the Provider passed in, not on this class.
        return provideScheduledClassesFlow(module, paginatedClassesFlowProvider.get());
    }

    public static ScheduledClassesFlowFactory create(RelayModule module,
            Provider<PaginatedClassesFlow> paginatedClassesFlowProvider) {
        return new ScheduledClassesFlowFactory(module, paginatedClassesFlowProvider);
    }

    public static MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> provideScheduledClassesFlow(
            RelayModule instance, PaginatedClassesFlow paginatedClassesFlow) {
        // A null source from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.asScheduleInput(paginatedClassesFlow), "Cannot return null from a non-@Nullable @Provides method");
    }
}
