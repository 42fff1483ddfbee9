package app.tracing

import android.annotation.SuppressLint
import kotlin.reflect.KFunction

object Logger {
    private var filters: MutableList<String> = mutableListOf()
    private var hasFilters = false
    private var excludeMatch = false

    private var sentryReporter: KFunction<Unit> = ReportStubs.Companion::reportToSentryStub

    private fun buildPair(t: Throwable?, message: String): Pair<Throwable?, String> = Pair(t, message)
    private val blankMessage: () -> String = { " " }

    // The stack indices point at the original logging call site and depend on the exact call chain.
    private fun buildCallerTag(withMessage: Boolean, level: String, trimmed: Boolean = false): String {
        val threadName = Thread.currentThread().name
        if (trimmed) {
            val st = Thread.currentThread().stackTrace[if (withMessage) 5 else 6]
            return level + "|" + st.className.substringAfterLast('.') + "." + st.methodName + "|- " + threadName + " -|" + st.fileName
        } else {
            val st = Thread.currentThread().stackTrace[if (withMessage) 6 else 7]
            return level + " " + st.className.substringAfterLast('.') + "." + st.methodName + " - " + threadName + " - (" + st.fileName + ":" + st.lineNumber + ") "
        }
    }

    private fun isFiltered(t: Throwable?, level: String, message: String): Boolean {
        val tag = buildCallerTag(message != " " && t != null, level, true)

        for (p in tag.split(' ')) {
            for (filter in filters) {
                if (p.contains(filter))
                    return excludeMatch
            }
        }

        if (message.isNotEmpty()) {
            for (filter in filters) {
                if (message.contains(filter))
                    return excludeMatch
            }
        }

        return !excludeMatch
    }

    @SuppressLint("TimberExceptionLogging")
    private fun logInternal(level: String, messageFunc: () -> Pair<Throwable?, String>) {
        val log = timber.log.Timber

        if (log.treeCount > 0) {
            val (t, message) = messageFunc()
            val tag = buildCallerTag(message != " " && t != null, level)

            var fullMessage = (tag + message).take(3900)

            log.tag("APPLOG")

            when (level) {
                "* ERROR" -> log.e(t, fullMessage)
                "WARNING" -> log.w(t, fullMessage)
                "" -> log.i(t, fullMessage)

                else -> log.d(t, fullMessage)
            }
        }
    }

    fun logCreate(t: Throwable? = null, message: () -> String = blankMessage) {
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, " CREATE", message())) return
        logInternal(" CREATE") { buildPair(t, message()) }
    }

    fun logDebug(t: Throwable? = null, message: () -> String = blankMessage) {
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, "  DEBUG", message())) return
        logInternal("  DEBUG") { buildPair(t, message()) }
    }

    fun logError(t: Throwable? = null, message: () -> String = blankMessage) {
        val errMsg = message()
        logInternal("* ERROR") { buildPair(t, errMsg) }
        (sentryReporter as (Throwable?, String, String) -> Unit)(t, "* ERROR", errMsg)
    }

    fun logInfo(t: Throwable? = null, message: () -> String = blankMessage) {
        val infoMsg = message()
        logInternal("   INFO") { buildPair(t, message()) }
        (sentryReporter as (Throwable?, String, String) -> Unit)(t, "   INFO", infoMsg)
    }

    fun logMethod(t: Throwable? = null, message: () -> String = blankMessage) {
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, " METHOD", message())) return
        logInternal(" METHOD") { buildPair(t, message()) }
    }

    fun logProvide(t: Throwable? = null, message: () -> String = blankMessage) {
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, "PROVIDE", message())) return
        logInternal("PROVIDE") { buildPair(t, message()) }
    }

    fun logState(t: Throwable? = null, message: () -> String = blankMessage) {
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, "  STATE", message())) return
        logInternal("  STATE") { buildPair(t, message()) }
    }

    fun setSentryReporter(reporter: KFunction<Unit>) {
        sentryReporter = reporter
    }

    fun logWarning(t: Throwable? = null, message: () -> String = blankMessage) {
        logInternal("WARNING") { buildPair(t, message()) }
    }

    fun logPlain(t: Throwable?, message: () -> String) {
        val logMsg = message()
        logInternal("") { buildPair(t, logMsg) }
        (sentryReporter as (Throwable?, String, String) -> Unit)(t, "", logMsg)
    }

    fun loadFilters() {
        filters = mutableListOf()
        hasFilters = LogConfig.filters.isNotEmpty()

        if (LogConfig.isFilterEnabled && LogConfig.isLoggingEnabled && hasFilters) {
            val fs = LogConfig.filters.split(' ')
            // A leading "~" inverts the meaning of a filter match.
            excludeMatch = fs[0] == "~"
            for (s in fs) {
                if (s.isNotEmpty() && s != "~")
                    filters.add(s)
            }
        } else
            excludeMatch = false
    }

    init {
        loadFilters()
    }
}
