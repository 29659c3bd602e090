/*
 * Reads and changes a channel's chat moderation modes, each call emitting the resulting value
 * through a Single.
 */
package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.settings.ChatModerationSettings
import tv.twitch.android.util.Optional

/** Moderation management for channel in chat settings */
interface ModerationSettingsApi {
    fun getChatModerationSettings(channelId: String): Single<ChatModerationSettings>

    fun setSlowModeDuration(channelId: String, seconds: Int): Single<Int>

    fun setFollowersOnlyDuration(channelId: String, followersOnlyDuration: Int): Single<Optional<Int>>

    /**
     * Emits the same Optional duration type as the setter above.
     */
    fun turnOffFollowersOnlyMode(channelId: String): Single<Optional<Int>>

    fun setEmoteOnlyModeEnabled(channelId: String, enabled: Boolean): Single<Boolean>

    /**
     * Unlike the other setters, this takes the enabled flag first and also needs a userId, so
     * argument order matters at call sites.
     */
    fun setSubOnlyModeEnabled(enabled: Boolean, channelId: String, userId: String): Single<Boolean>
}
