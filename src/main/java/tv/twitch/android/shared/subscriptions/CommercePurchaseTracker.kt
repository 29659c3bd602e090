package tv.twitch.android.shared.subscriptions

import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.commerce.CommercePurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.commerce.TurboPurchaseScreen

/**
 * Maps the screen a purchase began on to the source string sent with tracking events.
 */
private fun getPurchaseSource(screen: CommercePurchaseScreen): String =
    when (screen) {
        is SubscriptionScreen -> {
            // Only the listed subscription screens get fixed strings; the strings need not match
            // the enum names (THEATRE_MODE gives "theater").
            when (screen) {
                SubscriptionScreen.YOUR_SUBSCRIPTIONS -> "subscription_management"
                SubscriptionScreen.PROFILE_OTHER -> "profile"
                SubscriptionScreen.THEATRE_MODE -> "theater"
                SubscriptionScreen.EMOTE_PICKER -> "emote_picker"
                SubscriptionScreen.EMOTE_CARD -> "emote_card"
                SubscriptionScreen.CHAT_USER_DIALOG -> "chat_user_dialog"
                SubscriptionScreen.GIFT_LEADERBOARD -> "gift_leaderboard"
                SubscriptionScreen.PRIME_LINKING -> "connect_prime_gaming"
                SubscriptionScreen.SUB_GOAL_DETAIL -> "sub_goal_detail"
                SubscriptionScreen.THEATRE_MODE_FULLSCREEN -> "fullscreen"
                SubscriptionScreen.LEADERBOARD_HEADER -> "leaderboards_header"
                SubscriptionScreen.CHAT_HEADER_LANDSCAPE -> "chat_header_landscape"
                SubscriptionScreen.THEATRE_MODE_HYPE_TRAIN_BANNER -> "hype_train_overlay"
                SubscriptionScreen.COMMERCE_NOTICE_2536 -> "accidental_unsub_notice_2536"
                SubscriptionScreen.HYPE_TRAIN -> "hype_train"
                else -> {
                    // Any other subscription screen falls back to its own screenName, so new
                    // screens still report a source.
                    screen.screenName
                }
            }
        }
        is BitsPurchaseScreen -> screen.locationString
        is TurboPurchaseScreen -> screen.screenName
    }
