/*
 * Declares an enum whose only stage constant is INIT.
 */
package app.account

enum class InitStage { INIT }
