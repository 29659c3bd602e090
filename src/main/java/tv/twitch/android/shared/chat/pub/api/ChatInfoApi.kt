package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.models.chat.ChatRestrictionModel
import tv.twitch.android.models.chat.Chatters
import tv.twitch.android.shared.chat.pub.rules.ChatRulesModel
import tv.twitch.android.util.Optional

/**
 * Read-only chat information for a channel; channels are keyed by id or login depending on the
 * call.
 */
interface ChatInfoApi {
    /** Fetches the current chat rules for the provided channel */
    fun getChatRules(channelId: String): Single<ChatRulesModel>

    /** Fetches list of chatters for provided channel */
    fun getChatters(channelLogin: String): Single<Chatters>

    /** Fetches the current creator color for the provided channel */
    fun getCreatorColor(channelId: Int): Single<Optional<String>>

    /**
     * Fetches chat restrictions for logged in user for provided channel
     * Provides information on current restrictions, such as slow mode durations.
     */
    fun getChatRestrictions(channelId: Int): Single<ChatRestrictionModel>
}
