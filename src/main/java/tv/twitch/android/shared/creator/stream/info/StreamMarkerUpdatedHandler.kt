/*
 * Forwards each text change from the stream marker input to the presenter's
 * onStreamMarkerUpdatedEventReceived, typed as a one-argument function for subscription.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter

internal class StreamMarkerUpdatedHandler(
    private val presenter: StreamInfoPresenter
) : Function1<TextInputPresenter.TextEvent.TextChanged, Unit> {
    override fun invoke(event: TextInputPresenter.TextEvent.TextChanged) {
        presenter.onStreamMarkerUpdatedEventReceived(event)
    }
}
