/*
 * Forwards each text change from the title input to the presenter's onTitleUpdatedEventReceived,
 * typed as a one-argument function.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter

internal class TitleUpdatedHandler(
    private val presenter: StreamInfoPresenter
) : Function1<TextInputPresenter.TextEvent.TextChanged, Unit> {
    override fun invoke(event: TextInputPresenter.TextEvent.TextChanged) {
        presenter.onTitleUpdatedEventReceived(event)
    }
}
