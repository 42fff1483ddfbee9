package app.tracing

/**
 * Runs [block] with the [Logger] as receiver, e.g. `logger { logCall() }`. Inline, so the logged
 * caller is the one that wrote the block.
 */
inline fun logger(block: Logger.() -> Unit) = Logger.block()
