/*
 * Lists two modes, APPLY and COMMIT, with no behavior attached to either.
 */
package app.core

enum class ApplyMode {
    APPLY,
    COMMIT
}
