/*
 * Contract for asking synchronously whether a user is currently logged in.
 */
package app.auth

interface LoginChecker {
    fun isLoggedIn(): Boolean
}
