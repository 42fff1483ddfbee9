/*
 * Returns an EditText's trimmed text, or null only when the raw text is empty.
 */
package app.ui

import android.widget.EditText
import app.tracing.Logger

fun EditText.getTrimmedTextOrNull(): String? {
    Logger.logEvent()
    return if (this.text?.isEmpty() == true) {
        null
    } else {
        // Text made only of whitespace returns an empty string, not null.
        this.text.toString().trim()
    }
}
