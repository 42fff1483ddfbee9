package app.ui

import app.tracing.Logger.logEntry
import com.caldano.homelifestyleclub.R
import java.util.Locale

/**
 * Converts a name string to a snake_case string. The input string is converted to lower case, and
 * spaces and '/' are converted to underscores.
 *
 * @receiver string to convert to snake_case
 */
fun String.toSnakeCase(): String {
    logEntry()
    // Lowercasing uses the default locale, so results can differ by device locale; "Shopping Bag"
    // and "shopping/bag" both become "shopping_bag".
    return lowercase(Locale.getDefault()).replace(" ", "_").replace("/", "_")
}

/**
 * Determines the icon resource id for the specified icon name.
 *
 * @param icon name.
 * @param numberOfActiveTabIntegrations count of active tab integrations.
 * @param activeTabIntegrationIndex index of the active tab integration.
 */
fun iconResId(icon: String?, numberOfActiveTabIntegrations: Int, activeTabIntegrationIndex: Int): Int {
    logEntry {"icon=$icon, numberOfActiveTabIntegrations=$numberOfActiveTabIntegrations, activeTabIntegrationIndex=$activeTabIntegrationIndex" }

    // A null icon gives a null key, which falls to the index-based default below.
    val snakeIcon = icon?.toSnakeCase()
    return when (snakeIcon) {
        "leaderboard" -> R.drawable.ic_leaderboard
        "analytics" -> R.drawable.ic_analytics
        "shopping_bag" -> R.drawable.ic_shopping_bag
        "emoji_events" -> R.drawable.ic_emoji_events
        "casino" -> R.drawable.ic_casino
        "smart_display" -> R.drawable.ic_smart_display
        "games_gamepad" -> R.drawable.ic_games_gamepad
        "trending_up" -> R.drawable.ic_trending_up
        "window" -> R.drawable.ic_window
        "sports_esports" -> R.drawable.ic_sports_esports
        "campaign" -> R.drawable.ic_campaign
        "auto_graph" -> R.drawable.ic_auto_graph
        "pie_chart" -> R.drawable.ic_pie_chart
        "tv" -> R.drawable.ic_tv
        "poll" -> R.drawable.ic_poll
        "handshake" -> R.drawable.ic_handshake
        "store" -> R.drawable.ic_store
        "live_tv" -> R.drawable.ic_live_tv
        "videogame_asset" -> R.drawable.ic_videogame_asset
        "shopping_basket" -> R.drawable.ic_shopping_basket
        "redeem_card_giftcard" -> R.drawable.ic_redeem_card_giftcard
        "loyalty" -> R.drawable.ic_loyalty
        "insights" -> R.drawable.ic_insights
        "ondemand_video" -> R.drawable.ic_ondemand_video
        "bar_chart" -> R.drawable.ic_bar_chart
        "music_video" -> R.drawable.ic_music_video
        "local_offer_sell" -> R.drawable.ic_local_offer_sell
        "card_membership" -> R.drawable.ic_card_membership
        "assessment" -> R.drawable.ic_assessment
        // default icon determined by tab integration index or number in the list of integrations
        else -> when {
            // A negative index means no position is known: with more than one integration the
            // generic window icon is used, otherwise trending_up.
            activeTabIntegrationIndex < 0 -> if (numberOfActiveTabIntegrations > 1) R.drawable.ic_window else R.drawable.ic_trending_up
            activeTabIntegrationIndex == 0 -> R.drawable.ic_trending_up
            activeTabIntegrationIndex == 1 -> R.drawable.ic_assessment
            activeTabIntegrationIndex == 2 -> R.drawable.ic_auto_graph
            activeTabIntegrationIndex == 3 -> R.drawable.ic_emoji_events
            // Indexes 4 and above reuse the negative-index rule: window when several integrations
            // are active, trending_up for a single one.
            numberOfActiveTabIntegrations > 1 -> R.drawable.ic_window
            else -> R.drawable.ic_trending_up
        }
    }
}
