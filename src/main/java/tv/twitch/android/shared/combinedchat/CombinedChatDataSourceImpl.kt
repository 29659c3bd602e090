/*
 * Builds, per channel ID, a shared stream of combined chat session state. It fetches the initial
 * state once, then merges it with live pub-sub updates and filters each state down to active
 * participants. Errors are turned into an Inactive state for the channel. The resulting flowable
 * is cached by channel ID and shared among subscribers. The whole path is gated by an experiment
 * flag, and private extension functions at the end convert pub-sub models into domain models.
 */
package tv.twitch.android.shared.combinedchat

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.provider.experiments.helpers.CombinedChatExperiment
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Turns the fetcher and pub-sub client into one cached session-state flowable per channel.
 */
class CombinedChatDataSourceImpl @Inject constructor(
    private val fetcher: CombinedChatSessionFetcher,
    private val pubSubClient: CombinedChatSessionPubSubClient,
    private val experiment: Provider<CombinedChatExperiment>
) : CombinedChatDataSource {

    /**
     * Read once, on first use, through lazy; later changes to the experiment do not affect this
     * instance.
     */
    private val isExperimentEnabled by lazy { experiment.get().isEnabled }
    /**
     * Entries are added on the first observation of a channel and never removed here, so every
     * later call for that channel gets the same flowable.
     */
    private val sessionFlowableMap = mutableMapOf<String, Flowable<CombinedChatSessionState>>()

    /**
     * Returns the cached flowable for the channel, building and storing it on the first call.
     */
    override fun observeSessionForChannel(channelId: String): Flowable<CombinedChatSessionState> {
        // When the experiment is off, an empty flowable that completes at once is returned and
        // nothing is cached.
        if (!isExperimentEnabled) {
            Logger.i(LogTag.COMBINED_CHAT, "CombinedChatExperiment is not enabled, ignoring observeSessionForChannel for channel $channelId")
            return Flowable.empty()
        }

        val cachedSessionFlowable = sessionFlowableMap[channelId]
        if (cachedSessionFlowable != null) {
            return cachedSessionFlowable
        }

        // The pub-sub stream is subscribed only after the initial fetch succeeds. If the fetch
        // fails, the error skips to onErrorReturn and subscribers see a single Inactive state.
        return fetchInitialDataFromGql(channelId)
            .flatMapPublisher { initialSession ->
                observeUpdatesFromPubSub(channelId)
                    .doOnError { }
                    .mergeWith(Flowable.just(initialSession))
            }
            .map { sessionState ->
                when (sessionState) {
                    is CombinedChatSessionState.Active -> {
                        // Only a session whose status is Active can stay Active; a Created or
                        // Ended session becomes Inactive for the state's own channel ID.
                        when (sessionState.session.status) {
                            CombinedChatSessionStatus.Active -> {
                                // Example: participants A (Active, this channel) and B (Left) give
                                // activeParticipants [A], so an Active state with only A is
                                // emitted. If A were Invited, the current channel would be missing
                                // from the list and Inactive would be emitted.
                                val activeParticipants = sessionState.session.participants.filter { participant ->
                                    // Filter out participants that are not active
                                    participant.status == CombinedChatParticipantStatus.Active
                                }

                                // Condition 1: The current channel must still be a participant
                                val isCurrentChannelAnActiveParticipant = activeParticipants.any { participant ->
                                    participant.channelId == channelId
                                }

                                // Condition 2: There must be at least one active participant to consider the session active
                                val isSessionStillActive = activeParticipants.isNotEmpty()
                                        && isCurrentChannelAnActiveParticipant

                                if (isSessionStillActive) {
                                    // If the session is still active, return the state with the filtered list of active participants
                                    sessionState.copy(
                                        session = sessionState.session.copy(
                                            participants = activeParticipants
                                        )
                                    )
                                } else {
                                    // If no participants are active, or the current channel is not active,
                                    // the session is no longer valid for this channel, so return Inactive state.
                                    CombinedChatSessionState.Inactive(channelId = channelId)
                                }
                            }
                            else -> CombinedChatSessionState.Inactive(channelId = sessionState.channelId)
                        }
                    }
                    is CombinedChatSessionState.Inactive -> sessionState
                }
            }
            .doOnNext { sessionState ->
                Logger.i(LogTag.COMBINED_CHAT, "CombinedChatSessionState update received: $sessionState")
            }
            .onErrorReturn { throwable ->
                val message = "An error occurred processing a CombinedChatSessionState update: ${throwable.message}"
                // After an error, this fallback is emitted and the upstream then terminates, so no
                // further pub-sub updates flow through this chain.
                Logger.e(LogTag.COMBINED_CHAT, message, throwable)
                // The replay(1).refCount() that follows hands the latest state to late
                // subscribers. It keeps one upstream subscription shared while at least one
                // subscriber remains.
                CombinedChatSessionState.Inactive(channelId = channelId)
            }
            .doOnNext { }
            .replay(1)
            .refCount()
            .also { flowable ->
                // Store the flowable in the map for future use
                sessionFlowableMap[channelId] = flowable
            }
    }

    /**
     * Maps the fetcher's Success result to its state; a fetch error passes through unchanged to
     * the caller's chain.
     */
    private fun fetchInitialDataFromGql(channelId: String): Single<CombinedChatSessionState> {
        // fetch the initial CombinedChatSessionState from GQL
        return fetcher
            .fetchCombinedChatSession(channelId)
            .doOnError { }
            .map { result ->
                when (result) {
                    is CombinedChatSessionFetcher.SessionFetchResult.Success -> result.state
                }
            }
    }

    /**
     * Started and Updated become Active with the converted session. Created and Ended both become
     * Inactive. The state always carries the requested channel ID rather than the session host's.
     */
    private fun observeUpdatesFromPubSub(channelId: String): Flowable<CombinedChatSessionState> {
        return pubSubClient
            .observeSessionUpdates(channelId)
            .map { update ->
                when (update) {
                    is CombinedChatSessionPubSubUpdate.Started ->
                        CombinedChatSessionState.Active(
                            channelId = channelId,
                            session = update.data.toDomainModel()
                        )
                    is CombinedChatSessionPubSubUpdate.Updated ->
                        CombinedChatSessionState.Active(
                            channelId = channelId,
                            session = update.data.toDomainModel()
                        )
                    is CombinedChatSessionPubSubUpdate.Created ->
                        CombinedChatSessionState.Inactive(
                            channelId = channelId
                        )
                    is CombinedChatSessionPubSubUpdate.Ended ->
                        CombinedChatSessionState.Inactive(
                            channelId = channelId
                        )
                }
            }
    }
}

/**
 * Both channelId and hostId are taken from the session's hostChannelId.
 */
private fun CombinedChatSessionStartedData.toDomainModel() =
    CombinedChatSession(
        sessionId = session.id,
        channelId = session.hostChannelId,
        hostId = session.hostChannelId,
        status = session.status.toDomainModel(),
        participants = session.participants.map { it.toDomainModel() }
    )

/**
 * Same conversion as for started data, applied to the updated payload.
 */
private fun CombinedChatSessionUpdatedData.toDomainModel() =
    CombinedChatSession(
        sessionId = session.id,
        channelId = session.hostChannelId,
        hostId = session.hostChannelId,
        status = session.status.toDomainModel(),
        participants = session.participants.map { it.toDomainModel() }
    )

/**
 * Maps each pub-sub session status to the domain status of the same name.
 */
private fun CombinedChatSessionStatusPubSubModel.toDomainModel() =
    when (this) {
        CombinedChatSessionStatusPubSubModel.Active -> CombinedChatSessionStatus.Active
        CombinedChatSessionStatusPubSubModel.Created -> CombinedChatSessionStatus.Created
        CombinedChatSessionStatusPubSubModel.Ended -> CombinedChatSessionStatus.Ended
    }

/**
 * Copies the participant fields as they are and converts only the status.
 */
private fun CombinedChatParticipantPubSubModel.toDomainModel() =
    CombinedChatSessionParticipant(
        participantId = participantId,
        channelId = channelId,
        username = username,
        displayName = displayName,
        status = status.toDomainModel(),
        profileImageUrl = profileImageUrl
    )

/**
 * Maps each pub-sub participant status to the domain status of the same name, so Invited and Left
 * later fail the Active filter.
 */
private fun CombinedChatParticipantStatusPubSubModel.toDomainModel() =
    when (this) {
        CombinedChatParticipantStatusPubSubModel.Invited -> CombinedChatParticipantStatus.Invited
        CombinedChatParticipantStatusPubSubModel.Active -> CombinedChatParticipantStatus.Active
        CombinedChatParticipantStatusPubSubModel.Left -> CombinedChatParticipantStatus.Left
    }
