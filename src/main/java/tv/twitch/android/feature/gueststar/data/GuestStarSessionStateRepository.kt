/*
 * Keeps a guest star session state for the logged-in user and streams it through stateObserver.
 * The state is fetched once over the API, together with the host's queue info when a session is
 * active. After that it is advanced by channel pubsub events, user pubsub events and local refresh
 * requests. Each event is folded into the previous state as a chained Single, so events apply in
 * order. Some events trigger a fresh fetch, and the fetch path decides whether the user was
 * removed, is uninvited, or simply has no session.
 */
package tv.twitch.android.feature.gueststar.data

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.gueststar.QueryOption
import tv.twitch.android.shared.gueststar.pub.GuestStarModelParser
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionErrorCode
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarStreamState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.InvalidSessionReason
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinHostQueueInfoResponse
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarChannelPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarUserPubSubClient
import tv.twitch.android.shared.gueststar.pub.pubsub.MovedParticipantSlotModel
import tv.twitch.android.shared.gueststar.pub.pubsub.ParticipantSlotModel
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread

class GuestStarSessionStateRepository @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val guestStarApi: IGuestStarApi,
    private val queryOption: QueryOption,
    private val guestStarModelParser: GuestStarModelParser,
    private val guestStarChannelPubsubClient: IGuestStarChannelPubSubClient,
    private val guestStarUserPubsubClient: IGuestStarUserPubSubClient,
) {
    /**
     * Carries refresh requests from refreshGuestStarSession into the event stream. It is merged in
     * only while an initially active session is being observed.
     */
    private val localEventDispatcher = EventDispatcher<Event.LocalEvent>()

    /**
     * Builds the UI state from a fetched session. A session with no logged-in participant info
     * becomes NotLoggedIn. A Viewer becomes invalid with reason UserRemoved or NotInvited,
     * depending on wasRemovedFromCall. Invited or Participant users get an ActiveSession. The host
     * is marked live if any participant slot is live, so two participants with isSlotLive false
     * and true give a live host.
     */
    private fun convertToGuestStarSessionState(
        sessionResponse: GuestStarSessionResponse,
        hostQueueInfoResponse: RequestToJoinHostQueueInfoResponse,
        wasRemovedFromCall: Boolean,
    ): GuestStarSessionState {
        return when (sessionResponse) {
            is GuestStarSessionResponse.ActiveSession -> {
                sessionResponse.loggedInUserParticipantInfo?.let { loggedInUserParticipantInfo ->
                    when (loggedInUserParticipantInfo.participationState) {
                        is ParticipationState.Viewer -> getInvalidSessionState(
                            sessionResponse.session.host.userModel,
                            wasRemovedFromCall,
                        )
                        is ParticipationState.Invited,
                        is ParticipationState.Participant,
                        -> GuestStarSessionState.ActiveSession(
                            sessionId = sessionResponse.session.sessionId,
                            streamState = GuestStarStreamState(
                                host = sessionResponse.session.host.copy(isSlotLive = sessionResponse.session.participants.any { it.isSlotLive }),
                                streamTitle = sessionResponse.streamMetadata.streamTitle,
                                streamCategory = sessionResponse.streamMetadata.streamCategory,
                                broadcastId = sessionResponse.streamMetadata.broadcastId,
                            ),
                            loggedInUser = loggedInUserParticipantInfo,
                            participants = sessionResponse.session.participants,
                            screenshares = sessionResponse.session.screenshares,
                            hostQueueInfo = when (hostQueueInfoResponse) {
                                is RequestToJoinHostQueueInfoResponse.Success -> hostQueueInfoResponse.data
                                is RequestToJoinHostQueueInfoResponse.Failure -> null
                            },
                        )
                    }
                } ?: GuestStarSessionState.InvalidSession(sessionResponse.session.host.userModel, InvalidSessionReason.NotLoggedIn)
            }
            is GuestStarSessionResponse.NoSession -> GuestStarSessionState.NoSession(sessionResponse.hostChannel)
            is GuestStarSessionResponse.Error -> getInvalidSessionState(sessionResponse.hostChannel, wasRemovedFromCall)
        }
    }

    /**
     * Only one of channelId and channelName is filled, depending on the QueryOption variant. Any
     * API failure becomes an Error response with no host, which tryAddHostQueueInfoQuery turns
     * into an InvalidSession.
     */
    private fun getGuestStarSessionSingle(wasRemovedFromCall: Boolean = false): Single<GuestStarSessionState> =
        guestStarApi
            .getGuestStarSessionForParticipant(
                channelId = (queryOption as? QueryOption.ChannelId)?.value,
                channelName = (queryOption as? QueryOption.ChannelName)?.value,
            )
            .onErrorReturn { GuestStarSessionResponse.Error(null, GuestStarSessionErrorCode.NetworkError) }
            .flatMap { tryAddHostQueueInfoQuery(it, wasRemovedFromCall) }
            .async()

    /**
     * The same error or viewer result reads as UserRemoved right after a removal and as NotInvited
     * otherwise.
     */
    private fun getInvalidSessionState(host: GuestStarUserModel?, wasRemovedFromCall: Boolean) =
        GuestStarSessionState.InvalidSession(host, if (wasRemovedFromCall) InvalidSessionReason.UserRemoved else InvalidSessionReason.NotInvited)

    /**
     * A true flag fetches again with the default wasRemovedFromCall of false. A false flag keeps
     * the current state. Callers pass slot liveness as the flag.
     */
    private fun maybeRefreshGuestStarSession(state: GuestStarSessionState, wasRemovedFromCall: Boolean): Single<GuestStarSessionState> {
        return when (wasRemovedFromCall) {
            true -> getGuestStarSessionSingle()
            false -> Single.just(state)
        }
    }

    /**
     * Slots are matched to participants by participantId. A match is rebuilt entirely from the
     * slot, and any other participant is returned unchanged.
     */
    private fun maybeUpdateParticipant(participant: GuestStarParticipantModel, slot: ParticipantSlotModel): GuestStarParticipantModel {
        return if (participant.participantId == slot.participantId) {
            guestStarModelParser.toParticipantModel(slot)
        } else {
            participant
        }
    }

    private fun maybeUpdateParticipants(participants: List<GuestStarParticipantModel>, slot: ParticipantSlotModel): List<GuestStarParticipantModel> {
        return participants.map { maybeUpdateParticipant(it, slot) }
    }

    /**
     * Applies a channel event to an active session. Settings changes and slot reassignments are
     * merged locally. A removal of the logged-in user's own slot forces a refetch, and a call end
     * drops straight to NoSession for the same host.
     */
    private fun processActiveSessionState(
        activeSessionState: GuestStarSessionState.ActiveSession,
        pubsubEvent: GuestStarChannelPubSubEvent,
    ): Single<GuestStarSessionState> {
        return when (pubsubEvent) {
            is GuestStarChannelPubSubEvent.SlotSettingsChanged -> {
                // The host goes through the same slot match, but its isSlotLive is then
                // overwritten from the updated participants. So a slot update for the host alone
                // cannot set its liveness.
                val updatedParticipants = maybeUpdateParticipants(activeSessionState.participants, pubsubEvent.data.slot)
                Single.just(
                    activeSessionState.copy(
                        streamState = activeSessionState.streamState.copy(
                            host = maybeUpdateParticipant(activeSessionState.streamState.host, pubsubEvent.data.slot)
                                .copy(isSlotLive = updatedParticipants.any { it.isSlotLive }),
                        ),
                        participants = updatedParticipants,
                    ),
                )
            }
            is GuestStarChannelPubSubEvent.SlotAssignmentsChanged -> {
                // the current user's slot was removed, so reload the session
                if (pubsubEvent.data.slotsRemoved.any { it.userId == activeSessionState.loggedInUser.userModel.userId }) {
                    // Passing true makes a refetch that finds no session, an error or viewer
                    // status report UserRemoved instead of NoSession or NotInvited.
                    return getGuestStarSessionSingle(true)
                }

                val updatedParticipants =
                    updateParticipantListOnSlotAssignmentsChanged(
                        activeSessionState.streamState.host.userModel.userId,
                        activeSessionState.participants,
                        activeSessionState.screenshares,
                        pubsubEvent.data.slotsRemoved,
                        pubsubEvent.data.slotsAdded,
                        pubsubEvent.data.slotsMoved,
                    )
                // Participants and screenshares are replaced together from the rebuilt pair. The
                // stream state and host are left as they were.
                Single.just(
                    activeSessionState.copy(
                        participants = updatedParticipants.first,
                        screenshares = updatedParticipants.second,
                    ),
                )
            }
            is GuestStarChannelPubSubEvent.CallEnded -> {
                Single.just(GuestStarSessionState.NoSession(activeSessionState.streamState.host.userModel))
            }
        }
    }

    /**
     * Routes a channel event by the current state. Only an active session is merged in place, and
     * the other two states go to processNonActiveSessionState.
     */
    internal fun processChannelPubsubUpdates(
        guestStarSessionState: GuestStarSessionState,
        pubsubEvent: GuestStarChannelPubSubEvent,
    ): Single<GuestStarSessionState> {
        return when (guestStarSessionState) {
            is GuestStarSessionState.NoSession -> processNonActiveSessionState(guestStarSessionState, guestStarSessionState.hostChannel, pubsubEvent)
            is GuestStarSessionState.ActiveSession -> processActiveSessionState(guestStarSessionState, pubsubEvent)
            is GuestStarSessionState.InvalidSession -> processNonActiveSessionState(guestStarSessionState, guestStarSessionState.hostChannel, pubsubEvent)
        }
    }

    /**
     * Outside an active session, the host is only re-queried once something goes live: a live
     * settings slot, or any live added slot. A call end resets to NoSession for the given host.
     */
    private fun processNonActiveSessionState(
        guestStarSessionState: GuestStarSessionState,
        hostModel: GuestStarUserModel?,
        pubsubEvent: GuestStarChannelPubSubEvent,
    ): Single<GuestStarSessionState> {
        return when (pubsubEvent) {
            is GuestStarChannelPubSubEvent.CallEnded -> Single.just(GuestStarSessionState.NoSession(hostModel))
            is GuestStarChannelPubSubEvent.SlotSettingsChanged -> maybeRefreshGuestStarSession(guestStarSessionState, pubsubEvent.data.slot.isLive)
            is GuestStarChannelPubSubEvent.SlotAssignmentsChanged -> maybeRefreshGuestStarSession(
                guestStarSessionState,
                pubsubEvent.data.slotsAdded.any { it.isLive },
            )
        }
    }

    /**
     * Only an InviteChanged REMOVED event changes an active session. Every other user event, and
     * any non-active state, returns the state unchanged.
     */
    internal fun processUserPubsubUpdates(
        guestStarSessionState: GuestStarSessionState,
        pubsubEvent: GuestStarUserPubSubEvent,
    ): Single<GuestStarSessionState> {
        if (guestStarSessionState is GuestStarSessionState.NoSession || guestStarSessionState is GuestStarSessionState.InvalidSession) {
            return Single.just(guestStarSessionState)
        }
        if (guestStarSessionState !is GuestStarSessionState.ActiveSession) {
            throw NoWhenBranchMatchedException()
        }
        return when (pubsubEvent) {
            is GuestStarUserPubSubEvent.InviteChanged -> {
                when (pubsubEvent.data.operation) {
                    GuestStarUserPubSubEvent.InviteOperation.REMOVED -> {
                        // Both the host and the invited user must match, the latter compared
                        // against the account's user id as a string. That way a removal from
                        // another channel or for another user is ignored.
                        if (pubsubEvent.data.host.hostId == guestStarSessionState.hostChannel.userId &&
                            pubsubEvent.data.invite.userId == accountManager.getUserId().toString()
                        ) {
                            return Single.just(GuestStarSessionState.InvalidSession(guestStarSessionState.hostChannel, InvalidSessionReason.UserRemoved))
                        }
                        (Single.just(guestStarSessionState))
                    }
                    GuestStarUserPubSubEvent.InviteOperation.ADDED -> Single.just(guestStarSessionState)
                    null -> Single.just(guestStarSessionState)
                }
            }
            is GuestStarUserPubSubEvent.SlotPublisherJoined -> {
                // Ignoring this events
                return Single.just(guestStarSessionState)
            }
            is GuestStarUserPubSubEvent.DropInRequestUpdateEvent -> {
                return Single.just(guestStarSessionState)
            }
            is GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent -> {
                return Single.just(guestStarSessionState)
            }
        }
    }

    /**
     * Only an active session needs the second request for the host's queue info. A Failure
     * response merely leaves hostQueueInfo null, while an error thrown by that request gives
     * InvalidSession with ServiceError and no host.
     */
    private fun tryAddHostQueueInfoQuery(sessionResponse: GuestStarSessionResponse, wasRemovedFromCall: Boolean): Single<out GuestStarSessionState> {
        return when (sessionResponse) {
            is GuestStarSessionResponse.ActiveSession -> guestStarApi
                .requestToJoinHostQueueInfo(sessionResponse.session.host.userModel.userId)
                .map { queueInfo -> convertToGuestStarSessionState(sessionResponse, queueInfo, wasRemovedFromCall) }
                .onErrorReturn { GuestStarSessionState.InvalidSession(null, InvalidSessionReason.ServiceError) }
            is GuestStarSessionResponse.NoSession -> if (wasRemovedFromCall) {
                // No session found right after the user's slot was removed is reported as a
                // removal rather than a plain end of session.
                Single.just(GuestStarSessionState.InvalidSession(sessionResponse.hostChannel, InvalidSessionReason.UserRemoved))
            } else {
                Single.just(GuestStarSessionState.NoSession(sessionResponse.hostChannel))
            }
            is GuestStarSessionResponse.Error -> Single.just(getInvalidSessionState(sessionResponse.hostChannel, wasRemovedFromCall))
        }
    }

    /**
     * Rebuilds participants and screenshares by applying removals, then additions, then moves,
     * each keyed by userId. A slot whose slotId is the literal SCREENSHARE goes to the screenshare
     * map, and any other slot to the participant map.
     */
    private fun updateParticipantListOnSlotAssignmentsChanged(
        hostUserId: String,
        participants: List<GuestStarParticipantModel>,
        screenshares: List<GuestStarParticipantModel>,
        slotsRemoved: List<ParticipantSlotModel>,
        slotsAdded: List<ParticipantSlotModel>,
        slotsMoved: List<MovedParticipantSlotModel>,
    ): Pair<List<GuestStarParticipantModel>, List<GuestStarParticipantModel>> {
        // mutableMapOf keeps insertion order, so screenshares come back in their original order
        // with new users appended.
        val updatedParticipants = mutableMapOf<String, GuestStarParticipantModel>()
        val updatedScreenshares = mutableMapOf<String, GuestStarParticipantModel>()

        participants.forEach { updatedParticipants[it.userModel.userId] = it }
        screenshares.forEach { updatedScreenshares[it.userModel.userId] = it }

        // Removal goes by userId, so it drops the user's entry whatever slot it held.
        slotsRemoved.forEach { slot ->
            // screenshare slots are removed from the screenshare list, all others from the participant list
            if (slot.slotId == "SCREENSHARE") {
                updatedScreenshares.remove(slot.userId)
            } else {
                updatedParticipants.remove(slot.userId)
            }
        }
        // Additions never overwrite, while moves below always do. So an add and a move for the
        // same user in one event leave the moved slot.
        slotsAdded.forEach { slot ->
            if (slot.slotId == "SCREENSHARE") {
                // if someone is already a screenshare, don't replace the slot
                if (updatedScreenshares[slot.userId] == null) {
                    updatedScreenshares[slot.userId] = guestStarModelParser.toParticipantModel(slot)
                }
            } else {
                // if someone is already a participant, don't replace the slot
                if (updatedParticipants[slot.userId] == null) {
                    updatedParticipants[slot.userId] = guestStarModelParser.toParticipantModel(slot)
                }
            }
        }
        slotsMoved.forEach { slot ->
            // moved slots replace the entry in the screenshare list or the participant list
            if (slot.slotId == "SCREENSHARE") {
                updatedScreenshares[slot.userId] = guestStarModelParser.toParticipantModel(slot)
            } else {
                updatedParticipants[slot.userId] = guestStarModelParser.toParticipantModel(slot)
            }
        }
        // For example, participants host H in slot 0 and A in slot 1, with A removed and B added
        // at slot 2, give just [B]. The host is always filtered out, and the rest are ordered by
        // slotId.
        val sortedUpdatedParticipants = updatedParticipants.values.filter { it.userModel.userId != hostUserId }.sortedBy { it.slotId }
        return Pair(sortedUpdatedParticipants, updatedScreenshares.values.toList())
    }

    /**
     * A getter, so each read builds a new chain with its own fetch and pubsub subscriptions. Only
     * an initially active session subscribes to pubsub, and other initial states emit once and
     * complete. scan emits the seed first, then a Single per event that flatMaps on the previous
     * one. cache() runs each step once, although the next step and switchMapSingle both subscribe
     * to it. switchMapSingle emits the latest step's state.
     */
    val stateObserver: Flowable<GuestStarSessionState>
        get() =
        getGuestStarSessionSingle()
            .flatMapPublisher { initialState ->
                when (initialState) {
                    is GuestStarSessionState.ActiveSession -> Flowable
                        .merge<Event>(
                            guestStarChannelPubsubClient
                                .guestStarSessionChannelUpdatesObserver(initialState.hostChannel.userId)
                                .map { Event.ChannelPubsubEventReceived(it) }
                                .mainThread(),
                            guestStarUserPubsubClient
                                .observeUserUpdates(accountManager.getUserId().toString())
                                .map { Event.UserPubsubEventReceived(it) }
                                .mainThread(),
                            localEventDispatcher.eventObserver(),
                        )
                        .scan(Single.just<GuestStarSessionState>(initialState)) { stateSingle, event ->
                            stateSingle.flatMap { state ->
                                when (event) {
                                    is Event.ChannelPubsubEventReceived -> processChannelPubsubUpdates(state, event.event)
                                    is Event.UserPubsubEventReceived -> processUserPubsubUpdates(state, event.event)
                                    is Event.LocalEvent.RefreshSessionRequested -> getGuestStarSessionSingle()
                                }
                            }.cache()
                        }
                    is GuestStarSessionState.NoSession,
                    is GuestStarSessionState.InvalidSession,
                    -> Flowable.just(Single.just(initialState))
                }
            }
            .switchMapSingle { it }

    /**
     * Pushes a refresh request that the active stream turns into a full refetch. The refetch does
     * not switch the pubsub subscriptions, which stay on the first host.
     */
    fun refreshGuestStarSession() {
        localEventDispatcher.pushEvent(Event.LocalEvent.RefreshSessionRequested)
    }

    /**
     * Opens its own user pubsub subscription on each call and passes through only
     * SlotPublisherJoined events, which the state stream ignores.
     */
    fun slotPublishedEventUpdateObserver() =
        guestStarUserPubsubClient
            .observeUserUpdates(accountManager.getUserId().toString())
            .ofType(GuestStarUserPubSubEvent.SlotPublisherJoined::class.java)

    /**
     * Wraps the three merged sources in one type, so scan can fold them into a single state.
     */
    private sealed class Event {
        data class ChannelPubsubEventReceived(val event: GuestStarChannelPubSubEvent) : Event()
        data class UserPubsubEventReceived(val event: GuestStarUserPubSubEvent) : Event()

        sealed class LocalEvent : Event() {
            object RefreshSessionRequested : LocalEvent()
        }
    }
}
