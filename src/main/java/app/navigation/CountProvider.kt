package app.navigation

/**
 * Supplies a single integer count on demand.
 */
interface CountProvider {
    fun count(): Int
}
