/*
 * Computes the clip editor panel's next state from its current state and an incoming update event,
 * as a pure function with no stored state. The outer when picks the current state and the inner
 * when picks the event. Each branch returns either a new state or the current one unchanged. The
 * pending and succeeded states handle results the same way: an edit or fetch yields a succeeded
 * state with shouldPopout true, a fetch failure yields a failed state carrying the event's time
 * offset and error response, and a create request returns to pending.
 */
package tv.twitch.android.feature.clip.editor.editor_panel

import javax.inject.Inject
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter.State
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter.UpdateEvent

/**
 * Has no fields, so every call depends only on its two arguments.
 */
class ClipEditorPanelStateUpdater @Inject constructor() {

    /**
     * Both whens are expressions with no else branch, so adding a new State or UpdateEvent subtype
     * will not compile until it is handled here.
     */
    fun processStateUpdate(
        currentState: State,
        updateEvent: UpdateEvent
    ): State =
        when (currentState) {
            is State.ClipCreationPending -> {
                // While pending, an edit request is ignored and a repeated create request stays
                // pending.
                when (updateEvent) {
                    is UpdateEvent.CreateClipRequested -> State.ClipCreationPending
                    is UpdateEvent.ClipEdited -> {
                        // Only ClipEdited carries a raw clip status into the succeeded state.
                        State.ClipCreationSucceeded(
                            clip = updateEvent.clipModel,
                            rawClipStatus = updateEvent.rawClipStatus,
                            shouldPopout = true
                        )
                    }
                    is UpdateEvent.ClipFetched -> {
                        // A fetch has no raw status, so rawClipStatus is null here.
                        State.ClipCreationSucceeded(
                            clip = updateEvent.clipModel,
                            rawClipStatus = null,
                            shouldPopout = true
                        )
                    }
                    is UpdateEvent.ClipFetchFailed -> {
                        State.ClipCreationFailed(
                            originalClipTimeOffsetSeconds = updateEvent.originalClipTimeOffsetSeconds,
                            errorResponse = updateEvent.errorResponse
                        )
                    }
                    is UpdateEvent.EditClipRequested -> currentState
                }
            }
            is State.ClipCreationSucceeded -> {
                // A create request drops the current clip and returns to pending.
                when (updateEvent) {
                    is UpdateEvent.CreateClipRequested -> State.ClipCreationPending
                    is UpdateEvent.ClipEdited -> {
                        State.ClipCreationSucceeded(
                            clip = updateEvent.clipModel,
                            rawClipStatus = updateEvent.rawClipStatus,
                            shouldPopout = true
                        )
                    }
                    is UpdateEvent.ClipFetched -> {
                        // A fetch replaces the clip and resets rawClipStatus to null, even if an
                        // earlier edit had set it.
                        State.ClipCreationSucceeded(
                            clip = updateEvent.clipModel,
                            rawClipStatus = null,
                            shouldPopout = true
                        )
                    }
                    is UpdateEvent.ClipFetchFailed -> {
                        State.ClipCreationFailed(
                            originalClipTimeOffsetSeconds = updateEvent.originalClipTimeOffsetSeconds,
                            errorResponse = updateEvent.errorResponse
                        )
                    }
                    is UpdateEvent.EditClipRequested -> {
                        // An edit request on a succeeded clip clears shouldPopout; every other
                        // path into ClipCreationSucceeded sets it true.
                        currentState.copy(
                            shouldPopout = false
                        )
                    }
                }
            }
            is State.ClipCreationFailed -> {
                // Only a new creation request leaves the failed state
                when (updateEvent) {
                    is UpdateEvent.CreateClipRequested -> State.ClipCreationPending
                    is UpdateEvent.ClipEdited,
                    is UpdateEvent.ClipFetched,
                    is UpdateEvent.ClipFetchFailed,
                    is UpdateEvent.EditClipRequested -> currentState
                }
            }
        }

}
