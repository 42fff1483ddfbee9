/*
 * Internal-only supplier whose invoke always returns the same constant label.
 */
package app.checkout

internal class ApiStateErrorElseLabel : Function0<String> by { "ApiState Error else" }
