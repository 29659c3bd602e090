package tv.twitch.android.feature.gueststar.broadcast.call

import io.reactivex.Flowable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcasting
import tv.twitch.android.feature.gueststar.broadcast.participant.GuestStarParticipantPresenter
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageEvent
import tv.twitch.android.util.mainThread

class GuestStarCallPresenter(
    private val guestStarBroadcasting: GuestStarBroadcasting,
    private val hostPreviewPresenter: GuestStarParticipantPresenter,
    private val userPreviewPresenter: GuestStarParticipantPresenter,
    private val screenshareParticipantPresenter: GuestStarParticipantPresenter
) : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>() {

    /**
     * Participant type to be used when determining which participant presenter and participant preview view to update
     */
    enum class ParticipantType {
        SCREENSHARE,
        HOST,
        GUEST
    }

    /**
     * Holds one presenter per guest participant id. Host and screenshare each have a single
     * presenter passed in through the constructor, so they are never stored here.
     */
    private val participantPresenterMap = ConcurrentHashMap<String, GuestStarParticipantPresenter>()

    private val stateMachine: StateMachine<State, UpdateEvent, Action>

    private val updateSlotSettingsEventDispatcher = EventDispatcher<Action.UpdateSlotSettings>()

    private fun observeStageUpdates() {
        // Stage events are moved to the main thread before they reach the participant presenters
        // or the state machine.
        directSubscribe(guestStarBroadcasting.eventObserver().mainThread()) { event ->
            when (event) {
                is StageEvent.ConnectionStateChanged -> {
                    // The user preview is updated directly as well as through the state machine,
                    // so its connection state does not wait for a state transition.
                    userPreviewPresenter.updateConnectionState(event.state)
                    stateMachine.pushEvent(UpdateEvent.ConnectionStateUpdated(event.state))
                }

                is StageEvent.RemoteParticipantPublishStateChanged -> {
                    stateMachine.pushEvent(
                        UpdateEvent.RemoteParticipantPublishStateUpdated(event.participantId, event.state)
                    )
                }

                is StageEvent.AudioStatsUpdated -> {
                    stateMachine.pushEvent(
                        UpdateEvent.ParticipantStatsUpdated(event.participantId, event.audioLevelRms)
                    )
                }

                is StageEvent.MicrophoneLevelsUpdated -> {
                    // Local microphone levels only feed the user preview and never enter the state
                    // machine, unlike remote audio stats.
                    userPreviewPresenter.updateParticipantStats(event.audioLevelRms)
                }

                is StageEvent.ParticipantPreviewCreated -> {
                    stateMachine.pushEvent(
                        UpdateEvent.ParticipantPreviewCreated(event.participantId, event.previewView)
                    )
                }

                is StageEvent.ParticipantJoined -> {
                    // Joins and updates are deliberately folded into the same event, so the state
                    // machine treats a new participant the same way as a changed one.
                    stateMachine.pushEvent(UpdateEvent.OnRemoteParticipantUpdated(event.participantId))
                }

                is StageEvent.ParticipantUpdated -> {
                    stateMachine.pushEvent(UpdateEvent.OnRemoteParticipantUpdated(event.participantId))
                }

                is StageEvent.ParticipantLeft -> Unit

                is StageEvent.BroadcastErrorOccured -> {
                    stateMachine.pushEvent(UpdateEvent.BroadcastErrorOccurred(event.error))
                }

                else -> Unit
            }
        }
    }

    private fun observeUpdateSlotSettingsEvents() {
        // The debounce lets through only the last slot-settings request that stays unchanged for
        // 500 ms, so a burst of rapid edits ends in a single update carrying the final input.
        directSubscribe(
            updateSlotSettingsEventDispatcher.eventObserver().debounce(500, TimeUnit.MILLISECONDS)
        ) { action ->
            updateSlotSettings(action.sessionId, action.slotId, action.input)
        }
    }

    private fun observeViewActions() {

        fun observeViewActionsMapper(delegate: GuestStarCallViewDelegate): (Action.View) -> Pair<GuestStarCallViewDelegate, Action.View> =
            { view: Action.View -> delegate to view }

        directSubscribe(
            viewObserver().switchMap {
                it.get()?.let { delegate ->
                    stateMachine.observeActions()
                        .ofType(Action.View::class.java)
                        .map(observeViewActionsMapper(delegate))
                } ?: Flowable.empty()
            }
        ) { (delegate, action) ->
            when (action) {
                is Action.View.UpdateParticipantPreviews -> {
                    updateParticipantPreviews(
                        delegate = delegate,
                        rebindUserCamera = action.rebindUserCamera,
                        otherParticipants = action.otherParticipants,
                        reorderingOperation = action.reorderingOperation
                    )
                    // Runs after the participant previews are updated, in the same action.
                    updateScreensharePreview(action.screenshareParticipant)
                }

                is Action.View.UpdateLayoutConfig -> {
                    delegate.configureForLayout(
                        action.isPortraitMode,
                        action.isScreenshareDisplayed
                    )
                }

                is Action.View.ShowScreenshareDisabledCallout -> {
                    showScreenshareDisabledCallout()
                }
            }
        }
    }

    /**
     * Returns the correct guest star participant presenter to use for the given [participantType].
     * @param participantId Needed when participant type is [ParticipantType.GUEST] as there will be multiple
     * [GuestStarParticipantPresenter] instances.
     */
    private fun presenterForParticipantType(
        participantId: String,
        participantType: ParticipantType
    ) = when (participantType) {
        ParticipantType.HOST -> hostPreviewPresenter
        ParticipantType.SCREENSHARE -> screenshareParticipantPresenter
        // GUEST is the only type looked up by id, so it is the only branch that can return null
        // when no presenter is mapped for that participant; callers must handle the nullable
        // result.
        ParticipantType.GUEST -> participantPresenterMap[participantId]
    }

}
