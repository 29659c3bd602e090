/*
 * Passes each text change from the notification input to the presenter's
 * onNotificationUpdatedEventReceived; an instance holds only its presenter and keeps no other
 * state.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter

internal class NotificationUpdatedHandler(
    private val presenter: StreamInfoPresenter
) : Function1<TextInputPresenter.TextEvent.TextChanged, Unit> {
    override fun invoke(event: TextInputPresenter.TextEvent.TextChanged) {
        presenter.onNotificationUpdatedEventReceived(event)
    }
}
