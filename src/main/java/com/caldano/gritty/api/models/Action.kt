/*
 * Holds a link action sent by the server and turns it into one UI message sent through a
 * MessageSink, with the openLinkInAppTab flag choosing where the link opens.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import app.ui.LaunchGamificationEvent
import app.ui.MessageSink
import app.ui.NamedBase
import app.ui.ShowFifthTabMessage
import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("url") val url: String?,
    @SerializedName("open_link_in_app_tab") val openLinkInAppTab: Boolean?
) {
    init {
        Logger.logCreation()
    }

    // Opens the url either in the in-app tab or in the gamification web view.
    fun performAction(activityEventSender: MessageSink<NamedBase>) {
        Logger.logCall()
        // Nothing is sent unless both the flag and the url are non-null, so a valid url with a
        // null flag is silently ignored.
        openLinkInAppTab?.let {
            url?.let {
                if (openLinkInAppTab) {
                    activityEventSender.send(ShowFifthTabMessage("ShowFifthTab", url))
                } else {
                    activityEventSender.send(LaunchGamificationEvent("LaunchGamificationWebView", url))
                }
            }
        }
    }
}
