package tv.twitch.android.shared.emotes.emotepicker

import tv.twitch.android.core.mvp.presenter.PresenterAction

/**
 * Function responsible for handling any presenter action
 * requiring processing by the presenter
 */
internal class EmotePickerActionDispatcher(
    private val presenter: EmotePickerPresenter
) : (PresenterAction) -> Unit {
    /**
     * Every action goes to the presenter's handler unfiltered.
     */
    override fun invoke(presenterAction: PresenterAction) {
        presenter.actionHandler(presenterAction)
    }
}
