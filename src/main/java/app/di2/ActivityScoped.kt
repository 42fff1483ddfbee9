package app.di2

import javax.inject.Scope

/**
 * Scope of the screen-level subcomponents whose modules mark their bindings with it: one instance
 * per injected screen.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScoped
