/*
 * Names the two phases of loading: initializing and refreshing.
 */
package app.ui

enum class LoadPhase {
    INITIALIZING, REFRESHING
}
