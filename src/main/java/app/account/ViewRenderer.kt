package app.account

/**
 * Renderer that responds to an [AccountState]
 */
interface ViewRenderer {
    /**
     * Called once per state; the renderer, not the caller, decides how each AccountState appears.
     */
    fun render(state: AccountState)
}
