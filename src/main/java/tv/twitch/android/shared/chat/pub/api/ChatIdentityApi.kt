package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Completable
import io.reactivex.Single
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityModel
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityPreviewSettings

/**
 * Reads and updates a user's chat identity: selected badges, sub flair visibility and name color.
 */
interface ChatIdentityApi {
    /** Gets badge selection and color prefs for user identity */
    fun getChatIdentity(channelId: String): Single<ChatIdentityModel>

    /** Gets badge set and color model for user identity */
    fun getIdentityPreview(channelId: String): Single<ChatIdentityPreviewSettings>

    /** Sets the selected global [badge] */
    fun selectGlobalBadge(badge: BadgeModel): Completable

    /**
     * Deselects any global badge selected
     */
    fun deselectGlobalBadge(): Completable

    /** Sets the selected [badge] for channel of id of [channelId] */
    fun selectChannelBadge(
        channelId: String,
        badge: BadgeModel
    ): Completable

    /**
     * Deselects any channel badge selected for the channel.
     */
    fun deselectChannelBadge(channelId: String): Completable

    /**
     * Updates flair preference value by providing [hidden].
     * If set to true, user's sub badge on flair will be hidden
     */
    fun updateSubFlairHidden(hidden: Boolean): Single<Boolean>

    /**
     * Updates name color preference by providing the new [color]
     */
    fun updateNameColor(color: String): Single<String>
}
