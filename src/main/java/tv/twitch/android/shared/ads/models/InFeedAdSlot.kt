/*
 * A sealed slot type whose two cases, FirstFeed and MidFeed, each carry only an item id.
 */
package tv.twitch.android.shared.ads.models

sealed class InFeedAdSlot {
    abstract val itemId: String

    data class FirstFeed(override val itemId: String) : InFeedAdSlot()
    data class MidFeed(override val itemId: String) : InFeedAdSlot()
}
