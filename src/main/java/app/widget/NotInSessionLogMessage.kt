/*
 * A single shared log-message function for the not-in-session refresh; the private constructor
 * makes instance the only object.
 */
package app.widget

import kotlin.jvm.functions.Function0

class NotInSessionLogMessage private constructor(): Function0<String>{
    override fun invoke(): String {
        return "update widget: class not in session"
    }

    companion object {
        val instance = NotInSessionLogMessage()
    }
}
