package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.BanUserResponseCode
import tv.twitch.android.shared.chat.pub.DeleteMessageResponseCode
import tv.twitch.android.shared.chat.pub.ModUserResponseCode
import tv.twitch.android.shared.chat.pub.UnbanOrUntimeoutUserResponseCode
import tv.twitch.android.shared.chat.pub.UnmodUserResponseCode

/**
 * Apis for user moderation!
 */
interface ModerationApi {
    /** Bans user with login [userName] in channel with [channelId] */
    fun banUserFromChannel(
        channelId: String,
        userName: String,
        reason: String? = null,
        duration: String? = null
    ): Single<BanUserResponseCode>

    /** Unbans user with login [userName] in channel with [channelId] */
    fun unbanUserFromChannel(channelId: String, userName: String): Single<UnbanOrUntimeoutUserResponseCode>

    /** Deletes message with [messageId] in channel with [channelId] */
    fun deleteMessage(channelId: String, messageId: String): Single<DeleteMessageResponseCode>

    /** Mods user with login [userName] in channel with [channelId] */
    fun modUser(channelId: String, userName: String): Single<ModUserResponseCode>

    /** Unmods user with login [userName] in channel with [channelId] */
    fun unmodUser(channelId: String, userName: String): Single<UnmodUserResponseCode>
}
