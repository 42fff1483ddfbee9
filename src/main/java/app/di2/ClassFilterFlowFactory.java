/*
 * Turns a ValueStateFlow into the MessageSender side of a relay for ScheduleAction.UpdatePage,
 * using RelayModule.asTypedOutput. ClassListFlowFactory takes the same ValueStateFlow type through
 * asTypedInput to give the MessageSource side, so the two factories expose opposite ends built
 * from that one binding type.
 */
package app.di2;

import app.ui.MessageSender;
import schedule.ScheduleAction;
import schedule.ValueStateFlow;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassFilterFlowFactory implements Factory<MessageSender<ScheduleAction.UpdatePage>> {
    private final RelayModule module;

    private final Provider<ValueStateFlow> valueStateFlowProvider;

    public ClassFilterFlowFactory(RelayModule module, Provider<ValueStateFlow> valueStateFlowProvider) {
        this.module=module;
        this.valueStateFlowProvider=valueStateFlowProvider;
    }

    @Override
    public MessageSender<ScheduleAction.UpdatePage> get() {
        return provideClassFilterFlow(module, valueStateFlowProvider.get());
    }

    public static ClassFilterFlowFactory create(RelayModule module,
            Provider<ValueStateFlow> valueStateFlowProvider) {
        return new ClassFilterFlowFactory(module, valueStateFlowProvider);
    }

    public static MessageSender<ScheduleAction.UpdatePage> provideClassFilterFlow(RelayModule instance,
            ValueStateFlow valueStateFlow) {
        // The flow is resolved on each get(); a null sender is rejected with NullPointerException.
        return Preconditions.checkNotNull(instance.asTypedOutput(valueStateFlow), "Cannot return null from a non-@Nullable @Provides method");
    }
}
