/*
 * Holds one user's chat identity within a channel: names, color, role flags, badges, subscription
 * status and sub-flair options, with derived checks for broadcaster and role.
 */
package tv.twitch.android.shared.chat.pub.model.settings

import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.subscriptions.SubscriptionProductTier

data class ChatIdentityModel(
    val userId: String,
    val username: String,
    val displayName: String,
    val channelId: String,
    val channelName: String,
    val chatColorHex: String?,
    val isFounder: Boolean,
    val isModerator: Boolean,
    val isVIP: Boolean,
    val roleBadge: BadgeModel?,
    val subBadge: BadgeModel?,
    val displayBadges: List<BadgeModel>,
    val availableGlobalBadges: List<BadgeModel>,
    val availableChannelBadges: List<BadgeModel>,
    val selectedGlobalBadge: BadgeModel?,
    val selectedChannelBadge: BadgeModel?,
    val isSubFlairHidden: Boolean,
    val channelSubFlairEnabled: Boolean,
    val subStatus: SubStatus?,
) {
    /**
     * Recomputed on each read and true if any one of broadcaster, moderator or VIP holds, so a
     * broadcaster counts as having a role even with isModerator and isVIP false.
     */
    val hasRole: Boolean
        get() = isBroadcaster() || isModerator || isVIP

    /**
     * Compares the two IDs for equality, so a userId of "42" in channel "42" is the broadcaster.
     */
    fun isBroadcaster() = userId == channelId

    data class SubStatus(
        val tier: SubscriptionProductTier,
        val tenureMonths: Int,
    )
}
