/*
 * A single shared log-message function for the no-class update; the private constructor makes
 * instance the only object.
 */
package app.widget

import kotlin.jvm.functions.Function0

class NoClassTodayLogMessage private constructor(): Function0<String>{
    override fun invoke(): String {
        return "update widget display, no class today"
    }

    companion object {
        val instance = NoClassTodayLogMessage()
    }
}
