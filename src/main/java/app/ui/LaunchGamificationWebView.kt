/*
 * Event that carries a message and a redirect URL for a gamification web view; its name is the
 * message.
 */
package app.ui

import app.tracing.Logger

data class LaunchGamificationWebView(private val message: String, val redirectUrl: String): NamedBase(message) {
    init {
        Logger.staticLogCreated()
    }
    override val name: String get() {
        return message
    }
}

typealias LaunchGamificationEvent = LaunchGamificationWebView
