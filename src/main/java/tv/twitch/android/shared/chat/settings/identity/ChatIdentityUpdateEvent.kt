/*
 * Events pushed from the chat identity settings grids, where a null badge means the "no badge"
 * choice. Channel picks also carry the id of the channel they apply to.
 */
package tv.twitch.android.shared.chat.settings.identity

import tv.twitch.android.models.chat.BadgeModel

sealed class ChatIdentityUpdateEvent {
    object ManualUpdate : ChatIdentityUpdateEvent()
    data class ChannelBadgeSelected(
        val badgeModel: BadgeModel?,
        val channelId: String
    ) : ChatIdentityUpdateEvent()

    data class GlobalBadgeSelected(val badgeModel: BadgeModel?) : ChatIdentityUpdateEvent()
    /**
     * colorName is null for a custom color that is not in the named palette.
     */
    data class NameColorSelected(val colorName: String?, val colorHex: String) :
        ChatIdentityUpdateEvent()

    data class SubFlairToggled(val hidden: Boolean) : ChatIdentityUpdateEvent()
}
