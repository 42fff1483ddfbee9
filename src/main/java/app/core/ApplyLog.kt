package app.core

/**
 * A fixed log text for a preferences editor written with apply().
 */
object ApplyLog : () -> String {
    override fun invoke(): String {
        return "Editor.apply()"
    }
}
