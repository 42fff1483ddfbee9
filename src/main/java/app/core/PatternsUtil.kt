package app.core

import android.util.Patterns
import javax.inject.Inject

/**
 * Checks text against Android's common [Patterns].
 */
class PatternsUtil @Inject constructor() {

    fun isEmail(text: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
