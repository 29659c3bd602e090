package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.chat.library.model.ChatLiveMessage

/** Apis for fetching recent history prior to a live connection */
interface ChatHistoryApi {
    /** Fetches recent chat messages for [channelId] */
    fun fetchHistoryForChannel(channelId: String): Single<ChatHistoryFetchResult>

    /**
     * Failures are emitted as Error values, so the Single signals fetch errors as data rather than
     * onError.
     */
    sealed class ChatHistoryFetchResult {
        /** Chat messages from a successful call */
        data class Success(val data: List<ChatLiveMessage>) : ChatHistoryFetchResult()

        /** Error occurred while trying to fetch messages */
        data class Error(val error: Throwable) : ChatHistoryFetchResult()
    }
}
