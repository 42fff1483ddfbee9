/*
 * Contract for receiving each SignUpState produced during account creation.
 */
package app.onboarding

import app.signup.state.SignUpState

interface CreateAccountListener {
    fun onEvent(state: SignUpState)
}
