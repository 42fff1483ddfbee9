/*
 * Binds an ErrorTextComponent's message to a TextView that is looked up lazily in the item view,
 * and colours it red.
 */
package app.components2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

class ErrorTextViewHolder(
    view: View
) : ComponentViewHolder<ErrorTextComponent>(view) {
    init {
        Logger.logInfo()
    }

    private val errorText: TextView by lazy { view.findViewById<TextView>(R.id.text_view_error) }

    override fun bind(previous: ErrorTextComponent?, current: ErrorTextComponent) {
        Logger.logTrace()

        // The text is reassigned only when the message differs from the previous binding; a null
        // previous always differs, so the first bind sets it.
        if (previous?.errorMessage != current.errorMessage) {
            errorText.text = current.errorMessage
        }
        // The colour is set on every bind, even when the text was left unchanged.
        errorText.setTextColor(Color.RED)
    }
}
