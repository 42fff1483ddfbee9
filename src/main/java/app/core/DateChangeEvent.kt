package app.core

/**
 * Sent when the system date changes.
 */
object DateChangeEvent
