/*
 * Lists fixed places in the app where a subscription purchase can start, each as a singleton that
 * passes three string labels (source, page, screen) to CommercePurchaseScreen. Because the class
 * is sealed, a when over it can be exhaustive, and being Parcelable lets a screen travel inside a
 * Parcel.
 */
package tv.twitch.android.models.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Keeps no state of its own: the three arguments go straight to the superclass, so each screen's
 * labels are fixed where its object is declared.
 */
sealed class SubscriptionScreen(source: String, page: String, screen: String) :
    CommercePurchaseScreen(source, page, screen), Parcelable {

    /**
     * Returns 0 because no object holds file descriptors or other special contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcelize generates the parceling code; the objects declare no properties, so reading one
     * back yields the same singleton.
     */
    @Parcelize
    object LEADERBOARD_HEADER : SubscriptionScreen(
        source = "chat",
        page = "leaderboards_header",
        screen = "leaderboards_header"
    )

    @Parcelize
    object CHAT_USER_DIALOG : SubscriptionScreen(
        source = "chat",
        page = "chat_user_dialog",
        screen = "chat_user_dialog"
    )

    @Parcelize
    object HYPE_TRAIN : SubscriptionScreen(
        source = "chat",
        page = "hype_train",
        screen = "hype_train"
    )

    /**
     * THEATRE_MODE_FULLSCREEN has this same source and screen and differs only in page.
     */
    @Parcelize
    object THEATRE_MODE : SubscriptionScreen(
        source = "theater_mode",
        page = "chat",
        screen = "theatre_mode"
    )
    @Parcelize
    object CHAT_HEADER_LANDSCAPE : SubscriptionScreen(
        source = "chat",
        page = "chat_header_landscape",
        screen = "chat_header_landscape"
    )

    @Parcelize
    object THEATRE_MODE_FULLSCREEN : SubscriptionScreen(
        source = "theater_mode",
        page = "overlay",
        screen = "theatre_mode"
    )

    @Parcelize
    object THEATRE_MODE_HYPE_TRAIN_BANNER : SubscriptionScreen(
        source = "theatre_mode",
        page = "hype_train_overlay",
        screen = "hype_train_overlay"
    )

    @Parcelize
    object GIFT_LEADERBOARD : SubscriptionScreen(
        source = "leaderboard",
        page = "gift_leaderboard",
        screen = "gift_leaderboard"
    )

    @Parcelize
    object COMMERCE_NOTICE_2536 : SubscriptionScreen(
        source = "accidental_unsub_notice_2536",
        page = "accidental_unsub_notice_2536",
        screen = "accidental_unsub_notice_2536"
    )

    /**
     * The only screen value built as source and page joined by '#'.
     */
    @Parcelize
    object PRIME_LINKING : SubscriptionScreen(
        source = "connect_prime_gaming",
        page = "connect_success",
        screen = "connect_prime_gaming#connect_success"
    )

    @Parcelize
    object PROFILE_OTHER : SubscriptionScreen(
        source = "profile_other",
        page = "info",
        screen = "channel_home"
    )

    @Parcelize
    object EMOTE_CARD : SubscriptionScreen(
        source = "chat",
        page = "emote_card",
        screen = "emote_card"
    )

    @Parcelize
    object EMOTE_PICKER : SubscriptionScreen(
        source = "chat",
        page = "emote_picker",
        screen = "emote_picker"
    )

    @Parcelize
    object YOUR_SUBSCRIPTIONS : SubscriptionScreen(
        source = "profile_own",
        page = "your_subscriptions",
        screen = "subscriptions_management_page"
    )

    @Parcelize
    object SUB_GOAL_DETAIL : SubscriptionScreen(
        source = "chat",
        page = "sub_goal_detail",
        screen = "sub_goal_detail"
    )
}
