/*
 * Sends app errors to Sentry and adds a rebuilt stack trace, device contexts and recent logcat
 * lines to each event. Sentry is started through initIfEnabled, which skips it under Robolectric
 * or Espresso. startSentry registers reportToSentry with Logger before calling Sentry.init, so
 * reports raised through Logger arrive here. reportToSentry turns the message key into English
 * text and then captures one event, or writes a warning locally when Sentry is off or the text is
 * not reportable. installUncaughtHandler makes an ExceptionHandler the default handler unless one
 * already is.
 */
package app.core

import android.os.Build
import android.os.Process
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.Message
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Reports errors to Sentry.
 */
class CrashReporter {
  companion object {
    /**
     * Runs logcat for the last 50 lines of this process at debug level and above, and adds each
     * line to the event as a breadcrumb. Any failure, such as exec being refused, is only logged,
     * so the event is still captured without breadcrumbs.
     */
    private fun addLogcatBreadcrumbs(event: SentryEvent) {
      Logger.trace()
      try {
        // Launch the process.
        val process = Runtime.getRuntime().exec(
          "logcat -t 50 --pid ${Process.myPid()} *:D"
        )
        // Get the process's input stream.
        val inputStream = process.inputStream
        // Create a buffered reader for the input stream.
        val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
        // Read the lines.
        reader.use { it.readText() }.split("\n").run {
          if (this.isNotEmpty()) {
            this.forEach { event.addBreadcrumb(it) }
          }
        }
      } catch (ex: Exception) {
        Logger.info { "ex=$ex" }
      }
    }

    /**
     * Copies every frame of ex, in its original order, into a Sentry frame, and marks each frame
     * as in-app.
     */
    private fun buildStackTrace(ex: Throwable): SentryStackTrace {
      Logger.trace()
      val stacktrace = SentryStackTrace()
      val frameList = ArrayList<SentryStackFrame>()
      // Frames come from the reported exception itself.
      for (element in ex.stackTrace) {
        val stackTraceElement = SentryStackFrame().apply {
          this.filename = element.fileName
          this.contextLine = element.lineNumber.toString()
          this.function = element.methodName
          this.contextLine = element.className
          this.setInApp(true)
        }
        frameList.add(stackTraceElement)
      }
      stacktrace.frames = frameList.toList()
      return stacktrace
    }

    // Adds device details to the scope contexts
    private fun applyDeviceContexts(scope: IScope) {
      scope.setContexts("brand", "${Build.BRAND}")
      scope.setContexts("model", "${Build.MODEL}")
      scope.setContexts("device", "${Build.DEVICE}")
      scope.setContexts("android", "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
      scope.setContexts("hardware", "${Build.HARDWARE}")
      scope.setContexts("display", "${Build.DISPLAY}")
      scope.setContexts("board", "${Build.BOARD}")
    }

    fun installUncaughtHandler() {
      Logger.trace()
      // The type check means a second call keeps the ExceptionHandler already installed instead of
      // replacing it with a new one.
      if (Thread.getDefaultUncaughtExceptionHandler() !is ExceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler())
      }
    }

    fun initIfEnabled(clientName: String, environment: String, dsn: String) {
      Logger.trace()
      // Check if we're running under a test framework
      if (GrittyApplication.isRobolectric() || GrittyApplication.isEspressoPresent()) {
          Logger.message {"SENTRY IS DISABLED FOR TESTING"}
      } else {
        // Outside tests Sentry always starts here.
        startSentry(clientName, environment, dsn)
      }
    }

    fun startSentry(clientName: String, environment: String, dsn: String) {
      Logger.trace()
      // Logger may call reportToSentry before Sentry.init has finished, but the Sentry.isEnabled
      // check there sends such early calls to the warning branch.
      Logger.setSentryReporter(::reportToSentry)
      val sentryOptions = SentryOptions().apply {
        setDsn(dsn)
        isAttachStacktrace = true
        isDebug = false
        setEnvironment(environment)
        sentryClientName = clientName
        // The client name is used both as the SDK client name and as the server name.
        serverName = clientName
      }
      Sentry.init(sentryOptions)
    }

    /**
     * Sends an event to Sentry when Sentry is enabled and the English message is reportable,
     * otherwise logs it as ignored.
     */
    fun reportToSentry(ex: Throwable?, tag: String, message: String) {
      Logger.trace { "t=$ex" }
      // make sure it's in English
      val en_message = ErrorStrings.getEnString(message.replace("ex_", "en_"))
      // The key is rewritten before lookup, so "ex_timeout" is looked up as "en_timeout". Every
      // "ex_" in the string is replaced, not only a leading one.
      if (Sentry.isEnabled() && isReportable(en_message)) {
        Sentry.setTag("info", tag)
        Sentry.setTag("message", en_message)
        val sentryMessage = Message().apply {
          this.message = en_message
        }
        val sentryEvent = SentryEvent().apply {
          if (ex != null) {
            val sentryException = SentryException()
            sentryException.threadId = Thread.currentThread().id
            sentryException.value = ex.message
            sentryException.stacktrace = buildStackTrace(ex)
            this.exceptions = listOf(sentryException)
          }
          // The contexts go onto the shared scope rather than onto this event, so they stay set
          // for later events as well.
          Sentry.configureScope { scope -> applyDeviceContexts(scope) }
          // Tags are matched exactly, padding included, so "DEBUG" without its two leading spaces
          // falls through to INFO.
          level = when (tag) {
            "* ERROR" -> SentryLevel.ERROR
            "WARNING" -> SentryLevel.WARNING
            "  DEBUG" -> SentryLevel.DEBUG
            "*!WTF!*" -> SentryLevel.FATAL
            else -> SentryLevel.INFO
          }
          this.message = sentryMessage
        }
        // Breadcrumbs are added after the event is built and before it is captured, so the logcat
        // tail is sent with it.
        addLogcatBreadcrumbs(event = sentryEvent)
        Sentry.captureEvent(sentryEvent)
      } else {
        // When the report is skipped, the throwable and the English text still go to the local log
        // as a warning.
        Logger.warn(ex) {"IGNORED SENTRY EXCEPTION cause=$en_message, tag=$tag"}
      }
    }
  }
}
