/*
 * Defines a fixed set of chat-side Bits purchase screens. Each is a parcelable singleton that
 * passes its screen, subscreen and location strings to CommercePurchaseScreen.
 */
package tv.twitch.android.models.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The private constructor means the objects declared here are the only instances.
 */
sealed class BitsPurchaseScreen private constructor(
    screenName: String,
    subscreenName: String,
    locationString: String
) : CommercePurchaseScreen(screenName, subscreenName, locationString), Parcelable {

    @Parcelize
    object POLLS : BitsPurchaseScreen("chat", "polls", "polls")

    @Parcelize
    object EXTENSIONS : BitsPurchaseScreen("chat", "extensions", "extensions")

    @Parcelize
    object BITS_PICKER : BitsPurchaseScreen("chat", "bits_picker", "bits_picker")

    /**
     * Both auto-suggested screens share the bits_spending subscreen and differ only in location
     * string.
     */
    @Parcelize
    object CHAT_AUTO_SUGGESTED :
        BitsPurchaseScreen("chat", "bits_spending", "chat_auto_suggested")

    @Parcelize
    object CHAT_AUTO_SUGGESTED_GENERIC :
        BitsPurchaseScreen("chat", "bits_spending", "chat_auto_suggested_generic")
}
