/*
 * Declares a contract that exposes a single read-only integer count.
 */
package app.navigation

interface CountProvider {
    val count: Int
}
