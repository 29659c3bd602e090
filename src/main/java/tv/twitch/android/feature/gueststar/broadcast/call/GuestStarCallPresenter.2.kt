package tv.twitch.android.feature.gueststar.broadcast.call

import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.broadcast.participant.GuestStarParticipantPresenter
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarScreen
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarStreamState
import tv.twitch.android.util.NullableUtils

@Suppress("MaxLineLength")
class GuestStarCallPresenter @Inject constructor(
    private val participantPreviewProvider: Provider<GuestStarParticipantPresenter>
) : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>() {

    private val participantPresenterMap = ConcurrentHashMap<String, GuestStarParticipantPresenter>()

    private var publisherNonceDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Each session id gets one presenter, created lazily. A new presenter starts as Connecting and
     * is tied to this presenter's lifecycle.
     */
    private fun getOrCreateGuestParticipantPresenter(sessionId: String) =
        participantPresenterMap.getOrPut(sessionId) {
            participantPreviewProvider.get().apply {
                registerSubPresenterForLifecycleEvents(this)
                updateConnectionState(StageConnectionState.Connecting)
            }
        }

    private fun getParticipantIdToIndexMap(
        list: List<GuestStarParticipantModel>
    ) = list.mapIndexed { index, otherParticipant -> otherParticipant.participantId to index }.toMap()

    /**
     * The screenshare is checked first, so an id matching both the screenshare and the host is
     * treated as SCREENSHARE. A null state makes every id a GUEST.
     */
    private fun getParticipantType(sessionId: String, state: CallState?) = when (sessionId) {
        state?.screenshareParticipant?.participantId -> ParticipantType.SCREENSHARE
        state?.host?.participantId -> ParticipantType.HOST
        else -> ParticipantType.GUEST
    }

    /**
     * This returns the other participants followed by the host. A null state gives an empty list.
     */
    private fun getRemoteParticipantIds(state: CallState?) = state?.let {
        it.otherParticipants.map { participant -> participant.participantId } + it.host.participantId
    }.orEmpty()

    // TODO - hande the case where we have a screenshare and an otherParticipant that have
    // swapped indexes
    private fun getReorderingOperation(
        oldState: CallState?,
        newState: CallState
    ): ReorderingOperation {
        // Check to see if we need to reorder due to a screenshare being added or removed,
        // in which case we do an exclusive operation.
        val screenshareReorderingAction = getScreenshareReorderingAction(oldState, newState)
        val isScreenshareAdded = screenshareReorderingAction is ReorderingOperation.ScreenshareAction.Added
        // Added carries a participant and is matched by type. Removed has no payload and is
        // compared by equality.
        val isScreenshareRemoved = screenshareReorderingAction == ReorderingOperation.ScreenshareAction.Removed
        if (isScreenshareAdded || isScreenshareRemoved) {
            // If a screenshare is added or removed, we _exclusively_ do a screenshare reorder, so all other lists
            // are unchanged
            return ReorderingOperation(
                loggedInUserParticipant = newState.loggedInUser,
                host = newState.host,
                otherParticipants = newState.otherParticipants,
                screenshareReorderingAction = screenshareReorderingAction
            )
        }

        val otherParticipants = oldState?.otherParticipants.orEmpty()
        val otherParticipantIdToIndex = getParticipantIdToIndexMap(otherParticipants)

        // TODO Handle the cases where any of these have been added or removed
        val newParticipantIdToIndex = getParticipantIdToIndexMap(newState.otherParticipants)
        // This keeps only participants present in both lists whose index changed. For example, old
        // [a, b, c] and new [b, a, c] give [a, b]. Participants who were added or removed are left
        // out.
        val constantIndexOtherParticipants = otherParticipants.mapNotNull {
            val oldIndex = otherParticipantIdToIndex[it.participantId]
            val newIndex = newParticipantIdToIndex[it.participantId]

            it.takeIf { oldIndex != null && newIndex != null && oldIndex != newIndex }
        }

        // The new screenshare participant is included only when it differs from the old one by
        // participantId. With no new screenshare, nothing is included.
        val screenshareListDiff = oldState?.screenshareParticipant.let { old ->
            val new = newState.screenshareParticipant
            if (new != null && old?.participantId != new.participantId) {
                listOf(new)
            } else {
                emptyList()
            }
        }
        // Because loggedInUserParticipant is null here, isUsingReorderingView is false for this
        // result. It is true only for the exclusive screenshare operation above.
        val reorderingOperation =
            ReorderingOperation(
                // These are only set when a screenshare is added or removed
                loggedInUserParticipant = null,
                host = null,
                otherParticipants = screenshareListDiff + constantIndexOtherParticipants,
                screenshareReorderingAction = screenshareReorderingAction
            )

        return reorderingOperation
    }

    private fun getReportExtrasForCallState(sessionId: String, state: CallState) =
        GuestStarReportExtras(
            hostUserId = state.host.userModel.userId,
            sessionId = sessionId,
            guestUserIds = state.guests.map { it.userModel.userId }
        )

    /**
     * This returns an empty list when there is no state or no screenshare participant, and a
     * single id otherwise.
     */
    private fun getScreenshareParticipantIds(state: CallState?) =
        NullableUtils.toList(state?.screenshareParticipant?.participantId)

    private fun getScreenshareReorderingAction(
        oldState: CallState?,
        newState: CallState
    ): ReorderingOperation.ScreenshareAction? {
        val wasScreenshareTracked = oldState?.canShowScreenshare ?: false
        val isScreenshareTracked = newState.canShowScreenshare
        // The screenshare only ever takes index 0, so these indexes only record whether it is
        // shown. Equal values mean no change in visibility.
        val oldIndex = if (wasScreenshareTracked) 0 else null
        val newIndex = if (isScreenshareTracked) 0 else null

        // If the old and new screenshare indexes are the same, we do not
        // have a re-ordering action to perform regarding the screenshare.
        if (oldIndex == newIndex) {
            return null
        }

        // When the screenshare becomes showable but newState has no screenshareParticipant, the
        // result is null and no reorder happens.
        return if (isScreenshareTracked) {
            newState.screenshareParticipant?.let {
                ReorderingOperation.ScreenshareAction.Added(newState.screenshareParticipant)
            }
        } else if (wasScreenshareTracked) {
            ReorderingOperation.ScreenshareAction.Removed
        } else {
            null
        }
    }

    /**
     * Both branches show the callout. Only the text changes, depending on whether any guest is
     * live.
     */
    private fun getShowBackstageAction(areAnyGuestsLive: Boolean) = if (areAnyGuestsLive) {
        Action.ShowBackstageCallout(
            title = StringResource.fromStringId(R.string.guest_star_backstage_callout_title),
            description = StringResource.fromStringId(R.string.guest_star_backstage_callout_description)
        )
    } else {
        Action.ShowBackstageCallout(
            title = StringResource.fromStringId(R.string.guest_star_all_guests_backstage_callout_title),
            description = StringResource.fromStringId(R.string.guest_star_all_guests_backstage_callout_description)
        )
    }

    /**
     * toInt() throws if the host user id is not numeric or is too large for an Int.
     */
    private fun getTrackingProperties(
        sessionId: String,
        state: CallState
    ) = GuestStarParticipationTrackingProperties(
        sessionId = sessionId,
        hostId = state.host.userModel.userId.toInt(),
        broadcastId = state.broadcastId,
        guestScreen = if (state.loggedInUser.isSlotLive) GuestStarScreen.LIVE else GuestStarScreen.BACKSTAGE
    )

    /**
     * Calculates the actions to run when the call state is updated.
     */
    private fun getActionsOnSessionUpdated(
        sessionId: String,
        connectionState: StageConnectionState,
        streamState: GuestStarStreamState,
        oldState: CallState?,
        newState: CallState,
        isDisconnected: Boolean,
        shouldReconnect: Boolean,
        isLandscape: Boolean
    ): List<Action> {
        val oldLoggedInUser = oldState?.loggedInUser
        val newLoggedInUser = newState.loggedInUser

        val oldGuests = oldState?.guests
        val areAnyOldGuestsLive = areAnyGuestsLive(oldGuests)
        val newGuests = newState.guests
        val areAnyGuestsLive = areAnyGuestsLive(newGuests)

        // Null-safe comparisons: with no old state, "!= false" is true, so a first state that is
        // backstage counts as newly backstage. Likewise "!= true" makes a first state that is live
        // count as newly live.
        val newLoggedInUserIsNowBackstage =
            oldState?.loggedInUser?.isSlotLive != false && !newState.loggedInUser.isSlotLive
        val newLoggedInUserIsNowLive =
            oldState?.loggedInUser?.isSlotLive != true && newState.loggedInUser.isSlotLive

        val oldIsAudioDisabled = isAudioDisabled(oldLoggedInUser, areAnyOldGuestsLive)
        val newIsAudioDisabled = isAudioDisabled(newLoggedInUser, areAnyGuestsLive)

        val reorderingOperation = getReorderingOperation(oldState, newState)

        val newRemoteUserIds = getRemoteParticipantIds(newState)
        val newRemoteScreenshareIds = getScreenshareParticipantIds(newState)
        // Removed ids are old remote and screenshare ids that no longer appear in the new state.
        // For example, old [g1, g2, host] and new [g2, host] give [g1].
        val removedIds = (getRemoteParticipantIds(oldState) - newRemoteUserIds.toSet()) +
            (getScreenshareParticipantIds(oldState) - newRemoteScreenshareIds.toSet())
        // Null entries are filtered out at the end, so each element can opt out by being null. The
        // first element yields at most one of: the live toast, the backstage callout, or the
        // guest-change callout.
        return listOf(
            when {
                newLoggedInUserIsNowLive -> {
                    trackGuestImpressions(
                        GuestStarParticipationTrackingProperties(
                            sessionId = sessionId,
                            hostId = newState.host.userModel.userId.toInt(),
                            broadcastId = newState.broadcastId,
                            guestScreen = GuestStarScreen.LIVE
                        )
                    )
                    Action.ShowLiveToast
                }
                newLoggedInUserIsNowBackstage -> {
                    trackGuestImpressions(
                        GuestStarParticipationTrackingProperties(
                            sessionId = sessionId,
                            hostId = newState.host.userModel.userId.toInt(),
                            broadcastId = newState.broadcastId,
                            guestScreen = GuestStarScreen.BACKSTAGE
                        )
                    )
                    getShowBackstageAction(areAnyGuestsLive)
                }
                // This covers a user who stays backstage while the other guests go from none live
                // to some live, or the reverse. The first state never triggers it.
                oldState != null &&
                    areAnyOldGuestsLive != areAnyGuestsLive &&
                    !newState.loggedInUser.isSlotLive -> {
                    getShowBackstageAction(areAnyGuestsLive)
                }
                else -> null
            },
            if (connectionState != StageConnectionState.Connected &&
                connectionState != StageConnectionState.Connecting &&
                !isDisconnected &&
                shouldReconnect
            ) Action.ReconnectToCall(newState.loggedInUserToken) else null,
            Action.UpdateStreamMetadata(streamState.streamTitle, streamState.streamCategory),
            Action.View.UpdateLayoutConfig(isLandscape, isScreensharingEnabled() && newState.canShowScreenshare).takeIf {
                // The layout is updated only on the first state or when canShowScreenshare flips.
                // When screensharing is disabled, it is never updated.
                isScreensharingEnabled() &&
                    (oldState == null || oldState.canShowScreenshare != newState.canShowScreenshare)
            },
            Action.UpdateParticipants(sessionId, newState),
            Action.MaybeUnsubscribeFromParticipants(removedIds)
                .takeIf { connectionState == StageConnectionState.Connected },
            Action.MaybeSubscribeToParticipants(
                remoteParticipantIds = newRemoteUserIds,
                remoteScreenshareIds = newRemoteScreenshareIds
            ).takeIf { connectionState == StageConnectionState.Connected },
            Action.SetTrackingProperties(
                GuestStarParticipationTrackingProperties(
                    sessionId = sessionId,
                    hostId = newState.host.userModel.userId.toInt(),
                    broadcastId = newState.broadcastId,
                    guestScreen = if (newState.loggedInUser.isSlotLive) GuestStarScreen.LIVE else GuestStarScreen.BACKSTAGE
                )
            ),
            Action.View.ShowScreenshareDisabledCallout.takeIf {
                // This is shown only when a screenshare first appears and it cannot be displayed.
                // That is the case when screensharing is disabled or there would be more than 5
                // remote streams. For example, 5 remote users plus 1 screenshare gives 6, so the
                // callout shows.
                oldState?.screenshareParticipant == null &&
                    newState.screenshareParticipant != null &&
                    !(isScreensharingEnabled() && newRemoteUserIds.size + newRemoteScreenshareIds.size <= 5)
            },
            Action.View.UpdateParticipantPreviews(
                participants = newState.otherParticipants,
                additionalParticipant = newState.screenshareParticipant,
                reorderingOperation = reorderingOperation,
                isUsingReorderingView = reorderingOperation.loggedInUserParticipant != null
            ),
            Action.UpdateControlsEnabled(
                !newIsAudioDisabled,
                newLoggedInUser.videoSettings.isHostEnabled
            ).takeIf {
                // This runs on the first state. After that, it runs only when host video
                // enablement or the derived audio-disabled flag changes.
                oldLoggedInUser == null ||
                    oldLoggedInUser.videoSettings?.isHostEnabled != newLoggedInUser.videoSettings.isHostEnabled ||
                    oldIsAudioDisabled != newIsAudioDisabled
            },
            Action.ShowAudioOverrideToast(newLoggedInUser.audioSettings.isHostEnabled).takeIf {
                // These toasts need a previous value to compare against, so they never fire on the
                // first state.
                oldLoggedInUser?.audioSettings?.isHostEnabled != null &&
                    oldLoggedInUser.audioSettings.isHostEnabled != newLoggedInUser.audioSettings.isHostEnabled
            },
            Action.ShowVideoOverrideToast(newLoggedInUser.videoSettings.isHostEnabled).takeIf {
                oldLoggedInUser?.videoSettings?.isHostEnabled != null &&
                    oldLoggedInUser.videoSettings.isHostEnabled != newLoggedInUser.videoSettings.isHostEnabled
            }
        ).filterNotNull()
    }

    enum class ParticipantType {
        SCREENSHARE,
        HOST,
        GUEST
    }

    companion object
}
