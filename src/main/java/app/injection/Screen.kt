package app.injection

/**
 * Marks an activity or fragment that [LifecycleInjector] injects when it is created or attached.
 */
interface Screen
