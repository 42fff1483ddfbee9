/*
 * Declares an empty abstract subclass that adds nothing to ToolbarFragment.
 */
package app.navigation

abstract class BaseToolbarFragment : ToolbarFragment() {
}
