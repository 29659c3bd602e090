/*
 * Loads a channel's recent chat history, fetches cheermotes for that channel alongside it, and
 * emits the history as one MessagesReceivedEvent. Both requests time out after five seconds. A
 * cheermote failure is turned into an error response so it cannot stop the history. A history
 * failure is logged, and the stream completes without emitting.
 */
package tv.twitch.android.shared.chat.messages

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesResponse
import tv.twitch.android.shared.chat.pub.api.ChatHistoryApi
import tv.twitch.android.shared.chat.pub.events.MessagesReceivedEvent
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

class ChatHistoryMessagesFetcher @Inject constructor(
    private val chatHistoryApi: ChatHistoryApi,
    private val cheermotesProvider: CheermotesProvider
) {
    /**
     * Defer builds fresh requests for each subscriber, so nothing starts until subscription.
     */
    fun observeChatHistory(broadcasterId: Int): Flowable<MessagesReceivedEvent> = Flowable.defer {
        val chatHistoryFetchSingle = fetchHistoryFromApi(broadcasterId)
            .timeout(MESSAGE_HISTORY_FETCH_TIMEOUT_S, TimeUnit.SECONDS)
        val cheermotesFetchSingle = fetchAndCacheCheermotes(broadcasterId)
            .timeout(CHEERMOTES_HISTORY_FETCH_TIMEOUT_S, TimeUnit.SECONDS)
            .onErrorResumeNext {
                Single.just(defaultCheermotesFetchError(broadcasterId, it))
            }

        // Zip holds the history back until the cheermote request has produced a value or its
        // fallback, then discards the cheermote result.
        Single.zip(chatHistoryFetchSingle, cheermotesFetchSingle, { chatHistory, _ -> chatHistory })
            .toFlowable()
            .doOnError {
                Logger.e("Error retrieving message history for channel", it)
            }
            .onErrorResumeNext(Flowable.empty())
    }

    /**
     * Only the provider's first emission is used. If the provider completes without one, toSingle
     * errors and the fallback in observeChatHistory applies.
     */
    private fun fetchAndCacheCheermotes(channelId: Int) =
        cheermotesProvider.subscribeForChannelId(channelId).firstElement().toSingle()

    private fun fetchHistoryFromApi(broadcasterId: Int): Single<MessagesReceivedEvent> =
        chatHistoryApi.fetchHistoryForChannel(broadcasterId.toString()).map { history ->
            val messages = when (history) {
                is ChatHistoryApi.ChatHistoryFetchResult.Success -> history.data
                is ChatHistoryApi.ChatHistoryFetchResult.Error -> {
                    Logger.e("Error retrieving message history for channel", history.error)
                    // An API-level error result yields an empty history rather than a stream
                    // error.
                    emptyList()
                }
            }

            MessagesReceivedEvent(broadcasterId, messages, true)
        }.async()

    internal fun defaultCheermotesFetchError(channelId: Int, throwable: Throwable): CheermotesResponse.Error {
        return CheermotesResponse.Error(
            channelId,
            RuntimeException(
                "Error fetching cheermotes for channel: $channelId",
                throwable
            )
        )
    }

    companion object {
        private const val MESSAGE_HISTORY_FETCH_TIMEOUT_S = 5L
        private const val CHEERMOTES_HISTORY_FETCH_TIMEOUT_S = 5L
    }
}
