package tv.twitch.android.shared.combinedchat

import io.reactivex.Flowable

/**
 * Data source for the ban state of the user in a combined chat session.
 */
interface CombinedChatBanStateDataSource {
    /**
     * Emits nothing when the combined chat experiment is disabled.
     */
    fun observeBanStateForChannel(channelId: String): Flowable<CombinedChatBanState>
}
