/*
 * Turns a ValueStateFlow into the MessageSource side of a relay for ScheduleAction.UpdatePage,
 * using RelayModule.asTypedInput. It mirrors ClassFilterFlowFactory, which calls asTypedOutput on
 * the same ValueStateFlow type for the MessageSender side.
 */
package app.di2;

import app.ui.MessageSource;
import schedule.ScheduleAction;
import schedule.ValueStateFlow;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListFlowFactory implements Factory<MessageSource<ScheduleAction.UpdatePage>> {
    private final RelayModule module;

    private final Provider<ValueStateFlow> valueStateFlowProvider;

    public ClassListFlowFactory(RelayModule module, Provider<ValueStateFlow> valueStateFlowProvider) {
        this.module=module;
        this.valueStateFlowProvider=valueStateFlowProvider;
    }

    @Override
    public MessageSource<ScheduleAction.UpdatePage> get() {
        // Resolves the flow on every call; nothing is cached between calls.
        return provideClassListFlow(module, valueStateFlowProvider.get());
    }

    public static ClassListFlowFactory create(RelayModule module,
            Provider<ValueStateFlow> valueStateFlowProvider) {
        return new ClassListFlowFactory(module, valueStateFlowProvider);
    }

    public static MessageSource<ScheduleAction.UpdatePage> provideClassListFlow(RelayModule instance,
            ValueStateFlow valueStateFlow) {
        // A null source from the module fails here with NullPointerException.
        return Preconditions.checkNotNull(instance.asTypedInput(valueStateFlow), "Cannot return null from a non-@Nullable @Provides method");
    }
}
