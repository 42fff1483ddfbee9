/*
 * Routes uncaught exceptions three ways. A message containing the maintenance-mode code starts
 * maintenance mode. A reportable message is logged and passed on to the earlier default handler.
 * Anything else is only logged as a warning.
 */
package app.core

import api.interceptor.FormErrorsParser
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.NavigationManager

class ExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * The handler is captured when this instance is constructed and may be null. If it is null,
     * reportable exceptions are only logged.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        val message = e.message.orEmpty()
        if (message.contains(FormErrorsParser.getMaintenanceModeCode())) {
            Logger.instance.logVerbose { FormErrorsParser.getMaintenanceModeCode() }
            NavigationManager.startMaintenanceMode()
        } else if (isReportable(ErrorStrings.getEnString(message.replace("ex_", "en_")))) {
            Logger.instance.logPlain(e) { "uncaught exception on thread=${t.name}" }
            defaultHandler?.uncaughtException(t, e)
        } else {
            Logger.instance.logWarning(e) { "IGNORED UNCAUGHT EXCEPTION $e on thread=${t.name}" }
        }
    }
}
