/*
 * Writes log lines through Timber under the tag APPLOG, each prefixed with a level label, the
 * caller's class and method, the thread name and the source file and line taken from the current
 * stack trace. Public entry points take one of three paths. Filtered ones write only when
 * LogConfig enables both logging and filtering and isFiltered lets the entry through. Warning ones
 * skip the LogConfig checks. Reported ones also pass the throwable, level and message to the
 * replaceable sentryReporter function. Filter state is rebuilt from LogConfig by loadFilters at
 * object init and on later calls, and is then read by isFiltered; nothing reaches Timber while no
 * tree is planted.
 */
package app.tracing

import android.annotation.SuppressLint
import kotlin.reflect.KFunction

object Logger {
    /**
     * Filter substrings split out of LogConfig.filters. loadFilters never adds an empty string,
     * which matters because an empty filter would be contained in every piece and so match every
     * entry.
     */
    private var filters: MutableList<String> = mutableListOf()
    /**
     * True when LogConfig.filters was non-empty at the last loadFilters call.
     */
    private var hasFilters = false
    /**
     * Decides what a match means in isFiltered: when false, a matching entry is dropped and all
     * others pass; when true, only matching entries pass.
     */
    private var excludeMatch = false

    /**
     * Starts as the no-op stub. It is cast to a three-argument function at each reported call, so
     * a reference of another arity set through setSentryReporter throws ClassCastException at the
     * first reported entry.
     */
    private var sentryReporter: KFunction<Unit> = ReportStubs.Companion::reportToSentryStub

    private fun buildPair(t: Throwable?, message: String): Pair<Throwable?, String> = Pair(t, message)
    /**
     * Default message of a single space; buildCallerTag's callers compare against " " to tell a
     * caller-supplied message from this default.
     */
    private val blankMessage: () -> String = { " " }

    // The stack indices point at the original logging call site and depend on the exact call chain.
    private fun buildCallerTag(withMessage: Boolean, level: String, trimmed: Boolean = false): String {
        // The withMessage flag and the trimmed form each move the stack index by one frame; an
        // index past the end of the trace throws.
        val threadName = Thread.currentThread().name
        if (trimmed) {
            // Trimmed form, for example "  DEBUG|Foo.bar|- main -|Foo.kt", has no spaces except
            // those inside the level and thread name, so isFiltered can split it into a few
            // pieces.
            val st = Thread.currentThread().stackTrace[if (withMessage) 5 else 6]
            return level + "|" + st.className.substringAfterLast('.') + "." + st.methodName + "|- " + threadName + " -|" + st.fileName
        } else {
            // Untrimmed form, for example "  DEBUG Foo.bar - main - (Foo.kt:42) ", ends in a space
            // so that the message can be appended directly.
            val st = Thread.currentThread().stackTrace[if (withMessage) 6 else 7]
            return level + " " + st.className.substringAfterLast('.') + "." + st.methodName + " - " + threadName + " - (" + st.fileName + ":" + st.lineNumber + ") "
        }
    }

    /**
     * Returns true when the entry should be written. It checks the caller tag first, then the
     * message, and the first filter found in either decides the result.
     */
    private fun isFiltered(t: Throwable?, level: String, message: String): Boolean {
        val tag = buildCallerTag(message != " " && t != null, level, true)

        // Splitting "  DEBUG|Foo.bar|- main -|Foo.kt" on spaces gives "", "", "DEBUG|Foo.bar|-",
        // "main" and "-|Foo.kt", so the filter "Foo" matches the third piece and the method
        // returns excludeMatch.
        for (p in tag.split(' ')) {
            for (filter in filters) {
                if (p.contains(filter))
                    return excludeMatch
            }
        }

        // The default message " " is not empty, so it is checked too, but it matches only a filter
        // made of spaces, and loadFilters never produces one.
        if (message.isNotEmpty()) {
            for (filter in filters) {
                if (message.contains(filter))
                    return excludeMatch
            }
        }

        // With no filters loaded this returns true while excludeMatch is false, so every entry
        // passes.
        return !excludeMatch
    }

    @SuppressLint("TimberExceptionLogging")
    private fun logInternal(level: String, messageFunc: () -> Pair<Throwable?, String>) {
        val log = timber.log.Timber

        // messageFunc runs only inside this check, so when no tree is planted a filtered or
        // warning call never builds its Pair.
        if (log.treeCount > 0) {
            val (t, message) = messageFunc()
            val tag = buildCallerTag(message != " " && t != null, level)

            // The tag and message together are cut to their first 3900 characters; a long message
            // loses its tail, and the tag is kept.
            var fullMessage = (tag + message).take(3900)

            // Timber's tag applies to the next log call made on this thread, so it is set right
            // before the call in the when below.
            log.tag("APPLOG")

            // Only the exact labels "* ERROR", "WARNING" and "" get their own priority; every
            // other label, including "   INFO", " CREATE", "  TRACE" and "VERBOSE", is written
            // with log.d.
            when (level) {
                "* ERROR" -> log.e(t, fullMessage)
                "WARNING" -> log.w(t, fullMessage)
                "" -> log.i(t, fullMessage)

                else -> log.d(t, fullMessage)
            }
        }
    }

    fun logCreate(t: Throwable? = null, message: () -> String = blankMessage) {
        // Writes only when logging and filtering are both enabled and isFiltered returns true.
        // message() runs here for the check and runs again inside logInternal's lambda when a tree
        // is planted.
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, " CREATE", message())) return
        logInternal(" CREATE") { buildPair(t, message()) }
    }

    fun logDebug(t: Throwable? = null, message: () -> String = blankMessage) {
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, "  DEBUG", message())) return
        logInternal("  DEBUG") { buildPair(t, message()) }
    }

    /**
     * Evaluates the message once and reuses it for Timber and the reporter. The reporter is called
     * even when LogConfig disables logging or no tree is planted.
     */
    fun logError(t: Throwable? = null, message: () -> String = blankMessage) {
        val errMsg = message()
        logInternal("* ERROR") { buildPair(t, errMsg) }
        (sentryReporter as (Throwable?, String, String) -> Unit)(t, "* ERROR", errMsg)
    }

    /**
     * The label "   INFO" falls to the else branch in logInternal, so this writes at debug
     * priority. The message lambda is invoked again inside logInternal.
     */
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

    /**
     * The new reporter is used by every later logError, logInfo, logPlain and logReported call;
     * nothing checks its arity here.
     */
    fun setSentryReporter(reporter: KFunction<Unit>) {
        sentryReporter = reporter
    }

    /**
     * Ignores LogConfig, so warnings are written whenever a tree is planted, and they are never
     * passed to the reporter.
     */
    fun logWarning(t: Throwable? = null, message: () -> String = blankMessage) {
        logInternal("WARNING") { buildPair(t, message()) }
    }

    /**
     * The empty label maps to log.i, and the message is evaluated once before Timber and the
     * reporter see it.
     */
    fun logPlain(t: Throwable? = null, message: () -> String = blankMessage) {
        val logMsg = message()
        logInternal("") { buildPair(t, logMsg) }
        (sentryReporter as (Throwable?, String, String) -> Unit)(t, "", logMsg)
    }

    /** The Logger itself, for callers that reach it as Logger.instance, Logger.tracing, Logger.get() or Logger.DefaultLogger. */
    val instance: Logger get() = this
    val tracing: Logger get() = this
    val DefaultLogger: Logger get() = this
    fun get(): Logger = this

    // Written out inline so that the caller's frame stays at the same stack index as in the members above.
    @Suppress("NOTHING_TO_INLINE")
    private inline fun logFiltered(level: String, t: Throwable?, noinline message: () -> String) {
        // Same gate as logCreate and the others above: logging and filtering must both be enabled,
        // and a false result from isFiltered suppresses the entry.
        if (!LogConfig.isLoggingEnabled || !LogConfig.isFilterEnabled || !isFiltered(t, level, message())) return
        logInternal(level) { buildPair(t, message()) }
    }

    /**
     * Only the tree count limits this path; there are no LogConfig checks and no reporter call.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun logUnfiltered(level: String, t: Throwable?, noinline message: () -> String) {
        logInternal(level) { buildPair(t, message()) }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun logReported(level: String, t: Throwable?, noinline message: () -> String) {
        // Evaluated before the tree check, because the reporter needs the text even when nothing
        // is written to Timber.
        val logMsg = message()
        logInternal(level) { buildPair(t, logMsg) }
        (sentryReporter as (Throwable?, String, String) -> Unit)(t, level, logMsg)
    }

    /**
     * Overloads the private two-argument logInternal by signature, logging the message at "
     * DEBUG" with no throwable.
     */
    fun logInternal(message: () -> String) = logFiltered("  DEBUG", null, message)
/**
 * These entry points share the " CREATE" label and the filtered path, so each one differs only in
 * its name.
 */
fun logInit(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun traceInit(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun logConstruct(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun logConstruction(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun logConstructor(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun logCreation(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun logCreated(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun constructed(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun created(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun create(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun printCreate(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun traceCreate(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun traceCreation(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun trackCreation(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun staticLogCreated(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun initializing(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    /**
     * This function shares its name with the private filters list; inside the object, filters
     * without parentheses still refers to the list.
     */
    fun filters(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    fun record(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" CREATE", t, message)
    /**
     * The " METHOD" variants below all go through the filtered path and are written at debug
     * priority.
     */
    fun logEnter(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logEntry(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logEntered(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun enter(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun entered(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun entering(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logCall(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logCalled(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun called(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logInvocation(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logMethodEntry(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun traceCall(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun traceMethod(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun traceEnter(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun staticLogEnter(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logExtensionFunction(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logComposition(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun traceCompose(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logStart(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logConvertStart(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logFetch(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logQuery(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logRequest(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logView(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logVisit(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logUsage(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logAccess(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    fun logDefault(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered(" METHOD", t, message)
    /**
     * The PROVIDE variants are filtered. logSupplied takes no throwable, so it always passes null,
     * and buildCallerTag then reads the deeper frame.
     */
    fun printProvide(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("PROVIDE", t, message)
    fun provide(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("PROVIDE", t, message)
    fun logSupplied(message: () -> String = blankMessage) = logFiltered("PROVIDE", null, message)
    fun logFound(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("PROVIDE", t, message)
    /**
     * The STATE variants are filtered; logStep always passes a null throwable.
     */
    fun logStatus(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  STATE", t, message)
    fun logCheckpoint(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  STATE", t, message)
    fun logMarker(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  STATE", t, message)
    fun logStep(message: () -> String = blankMessage) = logFiltered("  STATE", null, message)
    /**
     * "  TRACE" is not one of the labels matched in logInternal, so these variants are written
     * with log.d.
     */
    fun logTrace(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  TRACE", t, message)
    fun trace(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  TRACE", t, message)
    fun traceMessage(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  TRACE", t, message)
    fun traceLazy(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  TRACE", t, message)
    fun liveLog(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  TRACE", t, message)
    fun staticLog(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  TRACE", t, message)
    /**
     * The VERBOSE variants are filtered and, like TRACE, are written with log.d rather than
     * Timber's verbose call.
     */
    fun logVerbose(message: () -> String = blankMessage) = logFiltered("VERBOSE", null, message)
    fun verbose(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("VERBOSE", t, message)
    fun v(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("VERBOSE", t, message)
    fun logLazy(message: () -> String = blankMessage) = logFiltered("VERBOSE", null, message)
    fun logLambda(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("VERBOSE", t, message)
    /**
     * The DEBUG variants use the same label as logDebug and take the filtered path.
     */
    fun logDetail(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun logKeyValue(message: () -> String = blankMessage) = logFiltered("  DEBUG", null, message)
    fun logMap(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun logMessage(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun log(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun message(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun logTagged(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun debug(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    fun d(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  DEBUG", t, message)
    /**
     * The EVENT variants are filtered and are written with log.d.
     */
    fun logEvent(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  EVENT", t, message)
    fun logEmit(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  EVENT", t, message)
    fun logAction(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  EVENT", t, message)
    fun logClick(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  EVENT", t, message)
    fun logInteraction(t: Throwable? = null, message: () -> String = blankMessage) = logFiltered("  EVENT", t, message)
    /**
     * These reported variants evaluate the message once and always call the reporter; Timber
     * receives them at debug priority.
     */
    fun info(t: Throwable? = null, message: () -> String = blankMessage) = logReported("   INFO", t, message)
    fun i(t: Throwable? = null, message: () -> String = blankMessage) = logReported("   INFO", t, message)
    fun logNotice(t: Throwable? = null, message: () -> String = blankMessage) = logReported("   INFO", t, message)
    /**
     * The empty label is the only one that reaches log.i.
     */
    fun plain(t: Throwable? = null, message: () -> String = blankMessage) = logReported("", t, message)
    /**
     * The unfiltered warning variants are written with log.w whenever a tree is planted.
     */
    fun logWarn(t: Throwable? = null, message: () -> String = blankMessage) = logUnfiltered("WARNING", t, message)
    fun warn(t: Throwable? = null, message: () -> String = blankMessage) = logUnfiltered("WARNING", t, message)
    fun warning(t: Throwable? = null, message: () -> String = blankMessage) = logUnfiltered("WARNING", t, message)
    fun w(t: Throwable? = null, message: () -> String = blankMessage) = logUnfiltered("WARNING", t, message)
    fun logWarningLazy(message: () -> String = blankMessage) = logUnfiltered("WARNING", null, message)
    fun logAlert(t: Throwable? = null, message: () -> String = blankMessage) = logUnfiltered("WARNING", t, message)
    fun logUnexpected(t: Throwable? = null, message: () -> String = blankMessage) = logUnfiltered("WARNING", t, message)
    /**
     * The reported error variants are written with log.e and are also passed to the reporter.
     */
    fun error(t: Throwable? = null, message: () -> String = blankMessage) = logReported("* ERROR", t, message)
    fun logException(t: Throwable? = null, message: () -> String = blankMessage) = logReported("* ERROR", t, message)
    fun logThrow(t: Throwable? = null, message: () -> String = blankMessage) = logReported("* ERROR", t, message)
    fun logFailure(t: Throwable? = null, message: () -> String = blankMessage) = logReported("* ERROR", t, message)

    /**
     * Must be called again after LogConfig changes, because isFiltered reads only the fields set
     * here. For example, "~ Foo  Bar" splits into "~", "Foo", "" and "Bar", which gives
     * excludeMatch true and the filters Foo and Bar. "~Foo" gives excludeMatch false and the
     * single filter "~Foo".
     */
    fun loadFilters() {
        // Replaced rather than cleared, so the filters from the previous call never carry over.
        filters = mutableListOf()
        hasFilters = LogConfig.filters.isNotEmpty()

        // When filtering or logging is disabled, or the string is empty, the list stays empty and
        // excludeMatch is reset to false.
        if (LogConfig.isFilterEnabled && LogConfig.isLoggingEnabled && hasFilters) {
            val fs = LogConfig.filters.split(' ')
            // A leading "~" inverts the meaning of a filter match.
            excludeMatch = fs[0] == "~"
            // Double spaces produce empty pieces, and a "~" can appear anywhere; both are skipped,
            // but only a "~" in first position sets excludeMatch.
            for (s in fs) {
                if (s.isNotEmpty() && s != "~")
                    filters.add(s)
            }
        } else
            excludeMatch = false
    }

    /**
     * Runs once, when the Logger object is first accessed, so it captures LogConfig as it stands
     * at that moment.
     */
    init {
        loadFilters()
    }
}
