package app.ui

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.tracing.Logger.logDebug
import app.tracing.Logger.logProvide

/**
 * The window token is read on each click, so a listener set before the view is attached still hides
 * the keyboard.
 */
fun View.setOnClickHideKeyboard(action: () -> Unit) {
    logProvide()
    val imm: InputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

    setOnClickListener {
        val windowToken: IBinder? = this.rootView.windowToken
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
