/*
 * A one-shot Single fetch per channel id; its result's one declared case, Success, wraps the
 * session state.
 */
package tv.twitch.android.shared.combinedchat

import io.reactivex.Single

/**
 * Fetches a channel's combined chat session.
 */
interface CombinedChatSessionFetcher {
    fun fetchCombinedChatSession(channelId: String): Single<SessionFetchResult>

    sealed class SessionFetchResult {
        data class Success(val state: CombinedChatSessionState) : SessionFetchResult()
    }
}
