/*
 * Declares one mutable on/off flag that every subclass must provide.
 */
package app.account

abstract class BooleanToggle {
  abstract var isEnabled: Boolean
}
