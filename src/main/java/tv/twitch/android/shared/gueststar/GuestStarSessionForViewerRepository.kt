/*
 * Tracks a viewer's picture of a channel's guest-star session by fetching one snapshot and then
 * folding channel pubsub events into it. stateObserver fetches once, then applies each event to
 * the latest state through processPubsubUpdates. An active session is edited in memory, and the
 * network is used again only when no session is held and an event shows a live guest. updateGuests
 * rebuilds the guest list keyed by user id. A separate call reads the logged-in user's own
 * participation from the participant endpoint.
 */
package tv.twitch.android.shared.gueststar

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.network.withJitter
import tv.twitch.android.shared.gueststar.pub.GuestStarModelParser
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.ParticipationStatus
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarChannelPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient
import tv.twitch.android.shared.gueststar.pub.pubsub.ParticipantSlotModel
import tv.twitch.android.util.async

class GuestStarSessionForViewerRepository @Inject internal constructor(
    private val guestStarApi: IGuestStarApi,
    @Named("channelId") private val channelId: Int,
    private val guestStarChannelPubsubClient: IGuestStarChannelPubSubClient,
    private val guestStarModelParser: GuestStarModelParser,
    @Named("computationScheduler") private val scheduler: Scheduler
) {
    /**
     * Emits the fetched snapshot first, because scan emits its seed, then one state per pubsub
     * event.
     */
    val stateObserver: Flowable<GuestStarSessionForViewerResponse>

    companion object {
        private val JITTER_RANGE_SECS = 0L..10L
        private const val JITTER_MAX_DURATION_SECS = 10L
    }

    init {
        // The first fetch is not jittered, and a failure becomes NoSession, so the stream still
        // starts without a session.
        val sessionObservable = getGuestStarSessionSingle(false)
        stateObserver = sessionObservable
            .flatMapPublisher { session ->
                guestStarChannelPubsubClient.guestStarSessionChannelUpdatesObserver(channelId.toString())
                    .scan(Single.just(session)) { previousSession, slotEvent ->
                        previousSession
                            .flatMap { processPubsubUpdates(it, slotEvent) }
                            .cache()
                    }
            }
            .switchMapSingle { it }
    }

    /**
     * Uses the participant endpoint with a null second argument. Participant and Invited map
     * across, while any other state, a missing participant info or a non-active session gives
     * Viewer. Errors are not caught here, unlike the viewer fetch.
     */
    fun getGuestStarSessionSelfParticipationStatus(): Single<ParticipationStatus> {
        val getSessionResponse = guestStarApi.getGuestStarSessionForParticipant(channelId.toString(), null)
        return getSessionResponse.async()
            .map { response ->
                return@map when (response) {
                    is GuestStarSessionResponse.ActiveSession ->
                        when (response.loggedInUserParticipantInfo?.participationState) {
                            is ParticipationState.Participant -> ParticipationStatus.Participant
                            is ParticipationState.Invited -> ParticipationStatus.Invited
                            else -> ParticipationStatus.Viewer
                        }

                    else -> ParticipationStatus.Viewer
                }
            }
    }

    private fun getGuestStarSessionSingle(jitter: Boolean): Single<GuestStarSessionForViewerResponse> {
        val getSessionResponse = guestStarApi.getGuestStarSessionForViewer(channelId.toString())
        // Only refetches triggered from pubsub events ask for jitter; the initial fetch passes
        // false.
        val maybeJitteredSession = if (jitter) {
            getSessionResponse
                .withJitter(JITTER_RANGE_SECS, scheduler)
        } else {
            getSessionResponse
        }
        return maybeJitteredSession
            .onErrorReturn { GuestStarSessionForViewerResponse.NoSession }
            .async()
    }

    private fun processActiveSessionResponse(
        currentSession: GuestStarSessionForViewerResponse.ActiveSession,
        event: GuestStarChannelPubSubEvent
    ): GuestStarSessionForViewerResponse {
        val session = currentSession.session
        return when (event) {
            is GuestStarChannelPubSubEvent.SlotSettingsChanged -> {
                val slot = event.data.slot
                // A slot that stopped being live counts as removing its user, and a live one
                // counts as adding it.
                val newGuests = if (slot.isLive) {
                    updateGuests(session.guests, listOf(slot), emptyList())
                } else {
                    updateGuests(session.guests, emptyList(), listOf(slot))
                }
                currentSession.copy(
                    session = session.copy(
                        guests = newGuests
                    )
                )
            }
            is GuestStarChannelPubSubEvent.SlotAssignmentsChanged -> {
                val newGuests = updateGuests(session.guests, event.data.slotsAdded, event.data.slotsRemoved)
                currentSession.copy(
                    session = session.copy(
                        guests = newGuests
                    )
                )
            }
            is GuestStarChannelPubSubEvent.CallEnded -> GuestStarSessionForViewerResponse.NoSession
        }
    }

    @VisibleForTesting
    fun processPubsubUpdates(
        currentSession: GuestStarSessionForViewerResponse,
        event: GuestStarChannelPubSubEvent
    ): Single<GuestStarSessionForViewerResponse> {
        return when (currentSession) {
            is GuestStarSessionForViewerResponse.ActiveSession -> {
                Single.just(processActiveSessionResponse(currentSession, event))
            }
            is GuestStarSessionForViewerResponse.NoSession -> {
                when (event) {
                    is GuestStarChannelPubSubEvent.SlotSettingsChanged -> {
                        // With no session in memory, only a newly live guest can mean a session
                        // started, so only that case refetches; other events keep NoSession.
                        return if (event.data.slot.isLive) {
                            // we're not in memory of a session, so get a new snapshot
                            getGuestStarSessionSingle(jitter = true)
                        } else {
                            Single.just(currentSession)
                        }
                    }
                    is GuestStarChannelPubSubEvent.SlotAssignmentsChanged -> {
                        return if (event.data.slotsAdded.any { it.isLive }) {
                            // we're not in memory of a session, so get a new snapshot
                            getGuestStarSessionSingle(jitter = true)
                        } else {
                            Single.just(currentSession)
                        }
                    }
                    is GuestStarChannelPubSubEvent.CallEnded -> Single.just(GuestStarSessionForViewerResponse.NoSession)
                }
            }
        }
    }

    private fun updateGuests(
        currentGuests: List<GuestStarUserModel>,
        added: List<ParticipantSlotModel>,
        removed: List<ParticipantSlotModel>
    ): List<GuestStarUserModel> {
        // Removals run before additions, so a user both removed and added returns with a freshly
        // parsed model, while a user already present is kept as is. Example: guests A, B; removed
        // B; added B (live), C (not live) and the channel's own id; the result is A, then the new
        // B. toMutableMap keeps insertion order, so survivors keep their order and new users go
        // last. Duplicate ids in currentGuests keep the last one.
        val userMap = currentGuests.associateBy { it.userId }.toMutableMap()
        removed.forEach { removedSlot ->
            userMap.remove(removedSlot.userId)
        }
        // The broadcaster's own slot is never listed as a guest.
        added.filterNot { it.userId == channelId.toString() }
            .filter { it.isLive }
            .forEach { newSlot ->
                if (userMap[newSlot.userId] == null) {
                    userMap[newSlot.userId] = guestStarModelParser.toUserModel(newSlot)
                }
            }
        return userMap.values.toList()
    }
}
