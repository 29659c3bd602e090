/*
 * Turns GraphQL responses about a user's chat identity in a channel into app models, and checks
 * the results of badge, colour and sub-flair updates. Its main parser reads the user and channel
 * sections with defaults for missing values, converts badge fragments to BadgeModel, and picks out
 * the role and subscriber badges from the displayed list. The parser keeps no state, so every
 * method can be called on its own in any order.
 */
package tv.twitch.android.shared.chat.network.identity

import javax.inject.Inject
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityModel
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityPreviewSettings
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.ChatIdentityPreviewQuery
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.SelectChannelBadgeMutation
import tv.twitch.gql.SelectGlobalBadgeMutation
import tv.twitch.gql.UpdateChatColorMutation
import tv.twitch.gql.UpdateSubFlairHiddenMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.type.CreatorBadgeFlairSetting

class ChatIdentityParser @Inject constructor() {

    /**
     * Missing role flags become false, missing badge lists become empty, and a missing flair
     * setting becomes true. The model is built only through NullableUtils.ifNotNull, over the user
     * id, login, display name, channel id and channel name.
     */
    fun parseChatIdentityResponse(data: ChatIdentityQuery.Data): ChatIdentityModel? {
        val userId = data.user?.id
        val username = data.user?.login
        val userDisplayName = data.user?.displayName
        val channelId = data.channel?.id
        val channelDisplayName = data.channel?.displayName
        val chatColor = data.user?.chatColor
        val isFounder = data.channel?.self?.isFounder ?: false
        val isModerator = data.channel?.self?.isModerator ?: false
        val isVip = data.channel?.self?.isVIP ?: false
        // Null entries and entries without a badge fragment are dropped, so the list keeps the
        // server's order minus the gaps.
        val displayBadges = data.channel
            ?.self
            ?.displayBadges
            ?.mapNotNull { it?.userBadgeFragment?.toModel() }
            ?: emptyList()
        val globalBadges = data.user
            ?.availableBadges
            ?.mapNotNull { it?.userBadgeFragment?.toModel() }
            ?.toList()
            ?: emptyList()
        val channelBadges = data.channel
            ?.self
            ?.availableBadges
            ?.mapNotNull { it?.userBadgeFragment?.toModel() }
            ?.toList()
            ?: emptyList()
        val selectedGlobalBadge = data.user?.selectedBadge?.userBadgeFragment?.toModel()
        val selectedChannelBadge = data.channel?.self?.selectedBadge?.userBadgeFragment?.toModel()
        val subStatus = data.channel?.self?.getSubStatus()
        // With no subscription settings the flair counts as hidden.
        val subFlairHidden = data.user?.subscriptionSettings?.isBadgeModifierHidden ?: true
        // A null or other flair setting gives false; only CUSTOM or DEFAULT give true.
        val subFlairAvailable = listOf(
            CreatorBadgeFlairSetting.CUSTOM,
            CreatorBadgeFlairSetting.DEFAULT
        ).contains(data.channelFlair?.creatorBadgeFlair?.setting)

        return NullableUtils.ifNotNull(
            userId,
            username,
            userDisplayName,
            channelId,
            channelDisplayName
        ) { id, login, name, channelId, channelName ->
            ChatIdentityModel(
                id,
                login,
                name,
                channelId,
                channelName,
                chatColor,
                isFounder,
                isModerator,
                isVip,
                getRoleBadge(displayBadges),
                getSubBadge(displayBadges),
                displayBadges,
                globalBadges,
                channelBadges,
                selectedGlobalBadge,
                selectedChannelBadge,
                subFlairHidden,
                subFlairAvailable,
                subStatus
            )
        }
    }

    /**
     * Takes the first match in list order, e.g. [subscriber, vip, moderator] gives the vip badge;
     * no match or an empty list gives null.
     */
    fun getRoleBadge(badges: List<BadgeModel>): BadgeModel? {
        return badges.firstOrNull { ROLE_SET_IDS.contains(it.setId) }
    }

    fun getSubBadge(badges: List<BadgeModel>): BadgeModel? {
        return badges.firstOrNull { SUB_SET_IDS.contains(it.setId) }
    }

    /**
     * Unit means success; a missing payload or an isSuccessful that is null or false gives null.
     */
    fun checkSuccess(data: SelectGlobalBadgeMutation.Data): Unit? =
        if (data.selectGlobalBadge?.isSuccessful == true) Unit else null

    fun checkSuccess(data: SelectChannelBadgeMutation.Data): Unit? =
        if (data.selectChannelBadge?.isSuccessful == true) Unit else null

    /**
     * Gives null when the mutation payload or its user is missing.
     */
    fun parseColorResponse(data: UpdateChatColorMutation.Data) = data.updateChatColor?.user?.chatColor

    /**
     * Gives null when the user section is absent; a missing channel only leaves the badge list
     * empty.
     */
    fun parseIdentityPreviewResponse(data: ChatIdentityPreviewQuery.Data): ChatIdentityPreviewSettings? {
        val displayBadges = data.channel
            ?.self
            ?.displayBadges
            ?.mapNotNull { it?.userBadgeFragment?.toModel() }
            ?: emptyList()

        return data.user?.let {
            ChatIdentityPreviewSettings(
                it.login,
                it.displayName,
                it.chatColor,
                displayBadges
            )
        }
    }

    /**
     * Gives the hidden flag as the server stored it, or null when the payload is missing.
     */
    fun parseSubFlairResponse(data: UpdateSubFlairHiddenMutation.Data) =
        data.updateUserSubscriptionSettings?.subscriptionSettings?.isBadgeModifierHidden

    /**
     * No tier gives no status; a tier without tenure gives a tenure of 0 months, e.g. tier present
     * and tenure null gives SubStatus(tier, 0).
     */
    private fun ChatIdentityQuery.Self.getSubStatus(): ChatIdentityModel.SubStatus? {
        return subscriptionBenefit?.tier
            ?.let { SubscriptionProductTier.from(it) }
            ?.let { ChatIdentityModel.SubStatus(it, subscriptionTenure?.months ?: 0) }
    }

    private fun UserBadgeFragment.toModel() =
        BadgeModel(setID, version, imageUrlQuadruple, title)

    companion object {
        // These set ids decide which displayed badges count as role and subscriber badges.
        private val ROLE_SET_IDS = setOf("moderator", "vip", "broadcaster")
        private val SUB_SET_IDS = setOf("founder", "subscriber")
    }
}
