package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.core.mvp.presenter.StateAndAction

/**
 * Function responsible for parsing an EmotePickerState
 * and returning a new state and an action if necessary
 */
internal class EmotePickerStateReducer(
    private val presenter: EmotePickerPresenter
) : (EmotePickerPresenter.EmotePickerState, EmotePickerPresenter.UpdateEvent) ->
StateAndAction<EmotePickerPresenter.EmotePickerState, EmotePickerPresenter.Action> {
    /**
     * All reduction is delegated to the presenter, which owns both the new state and any action.
     */
    override fun invoke(
        state: EmotePickerPresenter.EmotePickerState,
        event: EmotePickerPresenter.UpdateEvent
    ): StateAndAction<EmotePickerPresenter.EmotePickerState, EmotePickerPresenter.Action> {
        // Whether an action is emitted is decided by the presenter.
        return presenter.createEmotePickerState(state, event)
    }
}
