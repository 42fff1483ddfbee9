/*
 * Supplies a MessageSource<DateChangeEvent> by calling createDateChangedReceiver on a
 * DateChangedReceiverFactory instance with a Context, a CoroutineScope and a Lifecycle, each from
 * its own provider. The DateChangedReceiverFactory plays the module role here, so create and the
 * constructor take it first, then the three providers. get resolves the context, the scope and the
 * lifecycle in that order and passes them to the static provideViewModelFactory.
 */
package app.di2;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import app.core.DateChangeEvent;
import app.ui.MessageSource;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<MessageSource<DateChangeEvent>> {
    private final Provider<Context> context;
    private final Provider<CoroutineScope> coroutineScope;
    private final DateChangedReceiverFactory module;
    private final Provider<Lifecycle> lifecycle;

    public ViewModelFactory(DateChangedReceiverFactory module, Provider<Context> context, Provider<CoroutineScope> coroutineScope, Provider<Lifecycle> lifecycle) {
        this.module = module;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.lifecycle = lifecycle;
    }

    public static ViewModelFactory create(DateChangedReceiverFactory module, Provider<Context> context, Provider<CoroutineScope> coroutineScope, Provider<Lifecycle> lifecycle) {
        return new ViewModelFactory(module, context, coroutineScope, lifecycle);
    }

    public static MessageSource<DateChangeEvent> provideViewModelFactory(DateChangedReceiverFactory instance, Context context, CoroutineScope coroutineScope, Lifecycle lifecycle) {
        // A null receiver throws NullPointerException instead of being injected. Nothing is
        // cached, so each get calls the module method again.
        return Preconditions.checkNotNullFromProvides(instance.createDateChangedReceiver(context, coroutineScope, lifecycle));
    }

    @Override
    public MessageSource<DateChangeEvent> get() {
        return provideViewModelFactory(this.module, this.context.get(), this.coroutineScope.get(), this.lifecycle.get());
    }
}
