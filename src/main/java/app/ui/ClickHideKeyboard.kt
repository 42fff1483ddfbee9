package app.ui

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.tracing.Logger.logDebug
import app.tracing.Logger.logProvide

/**
 * The window token is read once, when the listener is set; a view not yet attached gives null, and
 * the keyboard is then not hidden.
 */
fun View.setOnClickHideKeyboard(action: () -> Unit) {
    logProvide()
    val windowToken: IBinder? = this.rootView.windowToken
    val imm: InputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

    setOnClickListener {
        invokeAndHideKeyboard(action, imm, windowToken, it)
    }
}

private fun invokeAndHideKeyboard(
    action: () -> Unit,
    imm: InputMethodManager,
    windowToken: IBinder?,
    it: View?
) {
    logDebug { "CLICK: (invoke action, then hide keyboard)" }
    // The action runs first, so the keyboard is hidden only after it returns; an exception in it
    // skips the hiding.
    action.invoke()
    imm.hideSoftInputFromWindow(windowToken, 0)
}
