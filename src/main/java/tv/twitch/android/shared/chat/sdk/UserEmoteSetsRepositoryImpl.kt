/*
 * Supplies a flow of the signed-in user's emote sets. The sets are fetched from the emote API and
 * fetched again on every subscription pubsub event, and the Rx chain is bridged to a coroutine
 * Flow.
 */
package tv.twitch.android.shared.chat.sdk

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.reactive.asFlow

import io.reactivex.Single

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.settings.maybeStartWithSingle
import tv.twitch.android.shared.emotes.pub.ChatLibEmoteApi
import tv.twitch.android.shared.subscriptions.api.UserSubscriptionPubSubClient
import tv.twitch.chat.library.model.EmoteSet
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository

internal class UserEmoteSetsRepositoryImpl @Inject constructor(
    private val emoteApi: ChatLibEmoteApi,
    private val emotesPubSubClient: UserSubscriptionPubSubClient,
    private val accountManager: TwitchAccountManager
) : UserEmoteSetsRepository {

    /**
     * Each call returns a new Single from the emote API, so every subscriber and event gets its
     * own request.
     */
    private fun fetchEmoteSets(): Single<List<EmoteSet>> = emoteApi.getEmoteSetsForUser()

    override fun observeEmoteSets(userId: Int): Flow<List<EmoteSet>> {
        // Only the signed-in user's emote sets are observed
        if (accountManager.userId != userId) {
            // For any other user id, the flow completes without emitting a value.
            return emptyFlow()
        }

        return emotesPubSubClient.getUserSubscriptionEvents()
            .flatMapSingle {
                fetchEmoteSets()
            }
            .maybeStartWithSingle(fetchEmoteSets())
            .asFlow()
    }
}
