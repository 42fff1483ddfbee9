/*
 * Shows a titled alert dialog through one builder that is created on first use and reused for
 * every call. showAlert sets the title, message and buttons on that builder, shows the dialog,
 * then restyles the message text. The positive button runs the optional action and then dismisses.
 * The negative button only dismisses, and it is cleared when no negative text is given.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

class AlertDialogHelper(private val context: Context, @StyleRes private val themeResId: Int = R.style.AlertDialogStyle): AlertDisplay {
    /**
     * The builder is shared across calls, so each call must reset every setting it uses, or values
     * from an earlier alert carry over.
     */
    private val builder by lazy {
        AlertDialog.Builder(
            context,
            themeResId
        )
    }
    init {
        Logger.logStart()
    }
    override fun showAlert(
        title: String,
        message: String,
        affirmText: String,
        affirmAction: (() -> Unit)?,
        negativeText: String?
    ) {
        Logger.logEvent()
        builder.setTitle(title)
        builder.setMessage(message)
        negativeText?.let {
            builder.setNegativeButton(it) { di, i -> dismissOnClick(di, i) }
        } ?: run {
            // Clearing is needed because the builder is reused; without it, a negative button from
            // an earlier call would appear again.
            builder.setNegativeButton(null, null)
        }
        builder.setPositiveButton(affirmText) { di, i ->
            invokeAndDismiss(affirmAction, di, i)
        }
        val alertDialog: AlertDialog = builder.show()
        // The message view can be absent, for example under a custom theme layout; the safe call
        // then skips the styling.
        alertDialog.findViewById<TextView>(android.R.id.message)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.DKGRAY)
        }
    }

    private fun dismissOnClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun invokeAndDismiss(action: (() -> Unit)?, di: DialogInterface, i: Int) {
        action?.invoke()
        di.dismiss()
    }
}
