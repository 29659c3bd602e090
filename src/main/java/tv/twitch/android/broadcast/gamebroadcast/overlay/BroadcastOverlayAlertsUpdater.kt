/*
 * Reduces overlay alert state: updateState first merges the incoming event into a copy of the
 * current alert info, then picks which bubble, if any, overrides the normal alerts. Stream errors
 * win over everything, then a scene switch, then a fresh mic mute that the user still allows in
 * shared preferences; anything else yields NormalAlerting. The class keeps no state of its own, so
 * each result depends only on the previous state, the event and the stored preference.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.observables.StreamingState
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayAlertsPresenter.State.NormalAlerting
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayAlertsPresenter.State.OverriddenAlerting
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayAlertsUpdateEvent.BroadcastStateUpdated
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayAlertsUpdateEvent.ExpandStateUpdated
import tv.twitch.android.shared.broadcast.ivs.sdk.models.toCommonException
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert
import tv.twitch.android.shared.broadcast.models.toOverlayErrorAlertEvent
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

class BroadcastOverlayAlertsUpdater @Inject constructor(
    private val broadcastingSharedPreferences: BroadcastingSharedPreferences
) {
    fun updateState(
        state: BroadcastOverlayAlertsPresenter.State,
        updateEvent: BroadcastOverlayAlertsUpdateEvent
    ): BroadcastOverlayAlertsPresenter.State {
        // A broadcast snapshot rewrites the network, mute, scene and error fields and keeps
        // isExpanded; an expand toggle changes only isExpanded, so an earlier error status, and
        // with it the error bubble, survives the toggle.
        val newAlertParams = when (updateEvent) {
            is BroadcastStateUpdated -> state.info.copy(
                isNetworkUnstable = updateEvent.broadcastState.streamingState.isStreamUnstable,
                isMuted = updateEvent.broadcastState.isMuted,
                scene = updateEvent.broadcastState.currentScene.scene,
                errorStatus = when (val streamingState = updateEvent.broadcastState.streamingState) {
                    is StreamingState.StreamErrorOccurred -> {
                        // The error code must exist and map through both conversions; a null at
                        // any step falls back to the generic Default alert.
                        val overlayErrorAlert = streamingState.errorCode?.let {
                            val commonException = it.toCommonException()
                            commonException?.toOverlayErrorAlertEvent()
                        } ?: BroadcastOverlayErrorAlert.Default
                        BroadcastOverlayAlertsPresenter.ErrorStatus.ConnectionLost(
                            overlayErrorAlert
                        )
                    }
                    is StreamingState.StreamStartFailed -> {
                        // Same mapping as above, but a missing or unmapped code falls back to an
                        // alert that offers a retry.
                        val overlayErrorAlert = streamingState.errorCode?.let {
                            val commonException = it.toCommonException()
                            commonException?.toOverlayErrorAlertEvent()
                        } ?: BroadcastOverlayErrorAlert.StartStreamFailedAndCanRetry
                        BroadcastOverlayAlertsPresenter.ErrorStatus.StreamStartFailed(
                            overlayErrorAlert
                        )
                    }
                    else -> {
                        BroadcastOverlayAlertsPresenter.ErrorStatus.NoError
                    }
                }
            )
            is ExpandStateUpdated -> {
                state.info.copy(
                    isExpanded = updateEvent.isExpanded
                )
            }
        }

        // Mute is flagged only on a transition: old unmuted and new muted gives true, while a
        // stream that stays muted gives false, so the mic bubble shows once per mute rather than
        // on every snapshot.
        val isUnmuted = !state.info.isMuted
        // An expand toggle never touches scene, so it can never trigger the scene bubble.
        val sceneChanged = state.info.scene != newAlertParams.scene
        val isMuted = isUnmuted && newAlertParams.isMuted

        return when (newAlertParams.errorStatus) {
            is BroadcastOverlayAlertsPresenter.ErrorStatus.ConnectionLost -> {
                OverriddenAlerting(
                    newAlertParams,
                    BroadcastOverlayAlertsPresenter.OverrideAlertBubbleType.ConnectionLost(
                        newAlertParams.errorStatus.overlayErrorAlert
                    )
                )
            }
            is BroadcastOverlayAlertsPresenter.ErrorStatus.StreamStartFailed -> {
                OverriddenAlerting(
                    newAlertParams,
                    BroadcastOverlayAlertsPresenter.OverrideAlertBubbleType.StreamStartFailed(
                        newAlertParams.errorStatus.overlayErrorAlert
                    )
                )
            }
            else -> when {
                sceneChanged -> {
                    OverriddenAlerting(
                        newAlertParams,
                        BroadcastOverlayAlertsPresenter.OverrideAlertBubbleType.SceneChanged
                    )
                }
                // The preference is read only after the mute transition holds, because &&
                // short-circuits; a disabled preference falls through to NormalAlerting.
                isMuted && broadcastingSharedPreferences.shouldShowMessageBubblesOfType(
                    StreamControlsAlertType.MutedMicWarning
                ) -> {
                    OverriddenAlerting(
                        newAlertParams,
                        BroadcastOverlayAlertsPresenter.OverrideAlertBubbleType.MicMuted
                    )
                }
                else -> {
                    NormalAlerting(newAlertParams)
                }
            }
        }
    }
}
