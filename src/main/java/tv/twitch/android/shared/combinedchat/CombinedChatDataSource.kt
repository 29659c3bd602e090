package tv.twitch.android.shared.combinedchat

import io.reactivex.Flowable

/**
 * The combined chat session state of a channel, kept current from its updates.
 */
interface CombinedChatDataSource {
    fun observeSessionForChannel(channelId: String): Flowable<CombinedChatSessionState>
}
