/*
 * Process-wide switches read by Logger: logging, filtering and the space-separated filter string.
 */
package app.tracing

object LogConfig {
    var isLoggingEnabled = true
    var isFilterEnabled = false
    var filters = ""
}
