/*
 * Two-state visibility flag with no intermediate state.
 */
package app.checkout

enum class Visibility {
    HIDDEN, VISIBLE
}
