package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Lets callers swap dispatchers, for example in tests, instead of using fixed ones.
 * Java, so that Kotlin callers may read each dispatcher both as a property (ioDispatcher) and as a
 * call (getIoDispatcher()).
 */
public interface DispatcherProvider {
    CoroutineDispatcher getIoDispatcher();

    CoroutineDispatcher getDefaultDispatcher();

    CoroutineDispatcher getMainDispatcher();
}
