/*
 * Runs the client video ad flow as a pure state machine: each Event and the current State map to a
 * next State plus an optional Action, and nothing is mutated in place. Idle and AdActive both
 * carry a PersistentState (audio ad flag, player mode), which every branch copies forward into the
 * state it returns. A video ad can start only from Idle, and only when no audio ad is playing and
 * the persistent state yields no drop reason. While AdActive, a new request, an audio ad starting,
 * a player mode change that yields a drop reason, or VideoAdEnded each decide whether the active
 * ad is kept.
 */
package tv.twitch.android.shared.ads.vaes

import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.vaes.RxClientVideoAdPresenter.Action
import tv.twitch.android.shared.ads.vaes.RxClientVideoAdPresenter.Event
import tv.twitch.android.shared.ads.vaes.RxClientVideoAdPresenter.PersistentState
import tv.twitch.android.shared.ads.vaes.RxClientVideoAdPresenter.State

/**
 * Used as a plain function value, so a caller folds each incoming Event through invoke with the
 * last returned State.
 */
class RxClientVideoAdStateMachineProcessor :
    (State, Event) -> StateAndAction<State, Action> {
    /**
     * Both conditions must hold: with audioAdActive true and no drop reason, the request is still
     * refused.
     */
    private fun isEligibleToRequestAds(state: PersistentState) =
        !state.audioAdActive && !shouldCancelAd(state)

    /**
     * Any non-null drop reason means the current persistent state forbids a video ad.
     */
    private fun shouldCancelAd(state: PersistentState) = state.getDropReason() != null

    /**
     * Swaps only the persistent part and keeps the subtype, so AdActive keeps its adRequestInfo.
     */
    private fun updatePersistentState(state: State, persistentState: PersistentState) =
        when (state) {
            is State.Idle -> state.copy(persistentState = persistentState)
            is State.AdActive -> state.copy(persistentState = persistentState)
        }

    override fun invoke(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.AdRequested ->
                when (state) {
                    is State.Idle -> {
                        // The request info goes both into the new AdActive state and into the
                        // fetch action, so later events can report against the same request.
                        if (isEligibleToRequestAds(state.persistentState)) {
                            State.AdActive(
                                event.adRequestInfo,
                                state.persistentState
                            ) + Action.FetchAndPlayAdPod(
                                event.adRequestInfo
                            )
                        } else {
                            // When the only blocker is an active audio ad, getDropReason() is null
                            // and no decline report is built; the state stays Idle either way.
                            State.Idle(
                                state.persistentState
                            ) + state.persistentState.getDropReason()?.let {
                                // Reports the specific drop reason, such as one derived from the
                                // player mode, together with the refused request.
                                Action.ReportVideoAdDeclined(
                                    event.adRequestInfo,
                                    it
                                )
                            }
                        }
                    }
                    is State.AdActive ->
                        state +
                            Action.ReportVideoAdDeclined(
                                event.adRequestInfo,
                                ResponseDropReason.INTERRUPTIVE_AD_ALREADY_RUNNING
                            )
                }
            is Event.AudioAdStateChange -> {
                // Records the new audio flag for both state kinds before branching.
                val newPersistentState = state.persistentState.copy(
                    audioAdActive = event.isAudioAdActive
                )
                val newState = updatePersistentState(state, newPersistentState)
                when (state) {
                    is State.Idle -> {
                        // regardless of audio ad state, stay Idle with the updated state
                        newState.noAction()
                    }
                    is State.AdActive -> {
                        // an audio ad starting ends the video ad; an audio ad ending while
                        // a video ad is active is tracked as an unexpected state event
                        if (event.isAudioAdActive) {
                            // Drops the video ad by returning to Idle, with the audio flag now
                            // true so later requests are refused until the audio ad ends.
                            State.Idle(
                                state.persistentState.copy(
                                    audioAdActive = event.isAudioAdActive
                                )
                            ).noAction()
                        } else {
                            // Keeps the ad active but stores audioAdActive false and flags the
                            // event with the pre-change state for tracking.
                            newState + Action.TrackUnexpectedStateEvent(
                                state,
                                event
                            )
                        }
                    }
                }
            }
            is Event.OnPlayerModeChanged -> {
                // Stores the new player mode first, so the drop reason below is computed for the
                // new mode.
                val newState = updatePersistentState(
                    state,
                    state.persistentState.copy(playerMode = event.playerMode)
                )
                // Only an active ad can be cancelled, so an Idle state gives null here and just
                // keeps the new mode.
                val adRequestInfo = when (newState) {
                    is State.AdActive -> newState.adRequestInfo
                    else -> null
                }
                val dropReason = newState.persistentState.getDropReason()

                // For example, an AdActive state whose new mode yields a drop reason becomes Idle
                // and reports that reason with the active ad's request info.
                if (adRequestInfo != null && dropReason != null) {
                    State.Idle(newState.persistentState) +
                        Action.ReportVideoAdDeclined(adRequestInfo, dropReason)
                } else {
                    newState.noAction()
                }
            }
            // Ends the ad from either state and keeps the persistent state, so audio and player
            // mode flags survive.
            Event.VideoAdEnded -> {
                State.Idle(state.persistentState).noAction()
            }
        }
}
