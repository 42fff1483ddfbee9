package app.core

/**
 * Lazily names how a preferences editor is about to be written, for the logger.
 */
class SharedPreferenceLog(private val applyMode: ApplyMode) : () -> String {

    override fun invoke(): String {
        return when (applyMode) {
            ApplyMode.APPLY -> "Editor.apply()"
            ApplyMode.COMMIT -> "Editor.commit()"
        }
    }
}
