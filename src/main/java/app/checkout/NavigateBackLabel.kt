/*
 * Returns a fixed navigation call label each time it is invoked.
 */
package app.checkout

class NavigateBackLabel : Function0<String> by { "navigator.navigateBack" }
