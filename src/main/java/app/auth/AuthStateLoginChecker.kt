/*
 * Reports logged in only when a stored auth state exists and is authorized; a missing state counts
 * as logged out.
 */
package app.auth

import app.tracing.Logger

class AuthStateLoginChecker(private val authManager: AuthStateManager) : LoginChecker {
    init { Logger.filters() }
    override fun isLoggedIn(): Boolean {
        val auth = authManager.getAuthState()
        return auth?.isAuthorized == true
    }
}
