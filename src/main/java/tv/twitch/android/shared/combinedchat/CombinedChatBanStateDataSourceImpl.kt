/*
 * Builds, per channel, a stream of the signed-in user's ban state across every channel taking part
 * in a combined chat session. For each session the channel emits, it fetches the user's chat
 * record for each participant channel, zips the results into one starting state, then folds
 * moderation events from the user's PubSub notifications onto that state. switchMap means a new
 * session replaces the previous fetch and PubSub subscription. Streams are cached by channel id,
 * so repeat callers share one Flowable.
 */
package tv.twitch.android.shared.combinedchat

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.social.ChatUser
import tv.twitch.android.network.withJitter
import tv.twitch.android.provider.experiments.helpers.CombinedChatExperiment
import tv.twitch.android.shared.chat.pub.api.ChatUserApi
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubClient
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubEvent
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional

class CombinedChatBanStateDataSourceImpl @Inject constructor(
    private val sessionDataSource: CombinedChatDataSource,
    private val accountManager: TwitchAccountManager,
    private val chatUserApi: ChatUserApi,
    private val chatRoomPubSubClient: ChatRoomPubSubClient,
    private val experiment: Provider<CombinedChatExperiment>,
) : CombinedChatBanStateDataSource {

    /**
     * Filled lazily by observeBanStateForChannel, keyed by the channel the user watches; a
     * disabled-experiment call never adds an entry.
     */
    private val banStateFlowableMap =
        mutableMapOf<String, Flowable<CombinedChatBanState>>()

    /**
     * Participants with a null channelId are skipped, and a failed request for a channel becomes
     * an empty Optional, so that one channel reads as not banned instead of failing the whole zip.
     * For example, A returns a record with isBanned false and B's request errors, giving
     * banStateMap {A: false, B: false}. isPrivilegedInChannel comes only from the record for the
     * session's own channel.
     */
    private fun fetchInitialBanStateFromGql(
        session: CombinedChatSessionState.Active,
        userId: String,
    ): Single<CombinedChatBanState> =
        session
            .session
            // For each channel in the session, get the user's ban status.
            .participants
            .mapNotNull { it.channelId }
            .map { channelId ->
                chatUserApi
                    .getChatUser(userId = userId.toInt(), channelId = channelId.toInt(), shouldForceRefresh = false)
                    .map { channelId to Optional.of(it) }
                    .onErrorReturn { channelId to Optional.empty() }
            }
            .let {
                // zip hands the results back untyped, so each one is cast back to its pair; if two
                // participants share a channel id, toMap keeps the last one.
                Single.zip(it) { results ->
                    results
                        .map { it as Pair<String, Optional<ChatUser>> }
                        .toMap()
                        .let { resultsMap ->
                            CombinedChatBanState(
                                channelId = session.channelId,
                                isPrivilegedInChannel = resultsMap[session.channelId]?.get()?.isMod ?: false,
                                banStateMap = resultsMap.mapValues { result -> result.value.get()?.isBanned ?: false }
                            )
                        }
                }
            }

    /**
     * scan emits the seed first, then one state per event. Actions other than BAN and UNBAN
     * re-emit the previous state unchanged.
     */
    private fun subscribeToBanStatusChanges(
        userId: String,
        initialBanState: CombinedChatBanState,
    ): Flowable<CombinedChatBanState> =
        chatRoomPubSubClient
            // All notifications for the user.
            .observeNotifications(userId)
            // Only listen for UserModerationAction events.
            .ofType(ChatRoomPubSubEvent.UserModerationAction::class.java)
            // When a new UserModerationAction event is received, update the banStateMap.
            .scan(initialBanState) { prevState, userModerationAction ->
                when (userModerationAction.container.action) {
                    // The channel id is turned into a string to match the keys from the GQL fetch;
                    // a channel missing from the map is added. For example, {A: false} plus a BAN
                    // on A gives {A: true}, so bannedChannelIds is {A}.
                    ChatRoomPubSubEvent.BAN -> prevState.copy(
                        banStateMap = prevState.banStateMap + (userModerationAction.container.channelId.toString() to true)
                    )
                    ChatRoomPubSubEvent.UNBAN -> prevState.copy(
                        banStateMap = prevState.banStateMap + (userModerationAction.container.channelId.toString() to false)
                    )
                    else -> prevState
                }
            }

    /**
     * The experiment is checked on each call, before the cache is read.
     */
    override fun observeBanStateForChannel(
        channelId: String,
    ): Flowable<CombinedChatBanState> {
        if (!experiment.get().isEnabled) {
            Logger.i(
                LogTag.COMBINED_CHAT,
                "CombinedChatExperiment is not enabled, ignoring observeBanStateForChannel for channel $channelId"
            )
            // The subscriber completes at once and receives no state.
            return Flowable.empty()
        }
        return banStateFlowableMap.getOrPut(channelId) {
            // When a new session is created...
            sessionDataSource
                .observeSessionForChannel(channelId)
                .switchMap { session: CombinedChatSessionState ->
                    val initialBanState = CombinedChatBanState(
                        channelId = channelId,
                        isPrivilegedInChannel = false,
                        banStateMap = emptyMap()
                    )

                    // A logged-out user gets a single default state for each session emission,
                    // with no GQL request and no PubSub subscription.
                    val userId = accountManager.isLoggedIn.let {
                        if (it) accountManager.userId.toString() else null
                    }

                    if (userId == null) {
                        // Not logged in, don't subscribe to ban status changes.
                        return@switchMap Flowable.just(initialBanState)
                    }

                    // An inactive session yields the default state: the watched channel, no
                    // privilege and an empty map.
                    when (session) {
                        // When there is no active session, ban status is an empty map and
                        // we don't listen for ban status changes from PubSub.
                        is CombinedChatSessionState.Inactive -> Flowable.just(initialBanState)
                        // When there is an active session...
                        is CombinedChatSessionState.Active -> {
                            // The fetched state is merged with the PubSub updates, so subscribers
                            // get the starting map and then each change.
                            fetchInitialBanStateFromGql(
                                session = session,
                                userId = userId
                            )
                                // Add jitter to the GQL request.
                                .withJitter()
                                // When the initial ban state is fetched and emitted...
                                .flatMapPublisher { initialBanState ->
                                    // Listen for ban status changes using PubSub.
                                    subscribeToBanStatusChanges(
                                        userId = userId,
                                        initialBanState
                                    )
                                        // Also emit the initial ban state.
                                        .mergeWith(Flowable.just(initialBanState))
                                }
                        }
                    }
                }
        }
    }
}
