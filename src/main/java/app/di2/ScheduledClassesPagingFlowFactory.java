/*
 * Derives the MessageSender side of the schedule relay from a PaginatedClassesFlow via
 * RelayModule.asScheduleOutput, carrying kotlin Pairs of a Date and an ApiState of
 * PaginatedScheduledClasses. It mirrors ScheduledClassesFlowFactory, which takes the MessageSource
 * side of the same flow type through asScheduleInput.
 */
package app.di2;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;

import java.util.Date;

import app.ui.MessageSender;
import schedule.PaginatedClassesFlow;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;

public final class ScheduledClassesPagingFlowFactory implements Factory<MessageSender<Pair<Date, ApiState<PaginatedScheduledClasses>>>> {
    private final RelayModule module;

    private final Provider<PaginatedClassesFlow> paginatedClassesFlowProvider;

    public ScheduledClassesPagingFlowFactory(RelayModule module,
            Provider<PaginatedClassesFlow> paginatedClassesFlowProvider) {
        this.module=module;
        this.paginatedClassesFlowProvider=paginatedClassesFlowProvider;
    }

    @Override
    public MessageSender<Pair<Date, ApiState<PaginatedScheduledClasses>>> get() {
        // Resolves the flow anew on every call and asks the module again; pairing this sender with
        // a source relies on both Providers yielding the same flow object.
        return provideScheduledClassesPagingFlow(module, paginatedClassesFlowProvider.get());
    }

    public static ScheduledClassesPagingFlowFactory create(RelayModule module,
            Provider<PaginatedClassesFlow> paginatedClassesFlowProvider) {
        return new ScheduledClassesPagingFlowFactory(module, paginatedClassesFlowProvider);
    }

    public static MessageSender<Pair<Date, ApiState<PaginatedScheduledClasses>>> provideScheduledClassesPagingFlow(
            RelayModule instance, PaginatedClassesFlow paginatedClassesFlow) {
        // A null sender from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.asScheduleOutput(paginatedClassesFlow), "Cannot return null from a non-@Nullable @Provides method");
    }
}
