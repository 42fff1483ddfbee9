package app.core

/**
 * A fixed log text for a preferences editor written with commit().
 */
object EditorCommitLog : () -> String {
    override fun invoke(): String {
        return "Editor.commit()"
    }
}
