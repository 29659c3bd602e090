/*
 * Holds mass gift notice data; both display names are private, so outside code cannot read them.
 */
package tv.twitch.android.shared.subscriptions.models

data class MassGiftSubscriptionNoticeInfo(
    private val userDisplayName: String?,
    private val channelDisplayName: String,
    val tierType: TierType,
    val senderCount: Int,
    val massGiftCount: Int
)
