/*
 * Declares an empty abstract base, typed by an action type and a state type, with no members or
 * behavior.
 */
package app.ui

abstract class ActionStateBase<Action, State>
