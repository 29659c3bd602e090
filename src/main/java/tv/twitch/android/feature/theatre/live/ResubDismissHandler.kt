/*
 * Listens to resub notification events and hides the presenter's chat overlay only for the
 * dismissed event; every other event is ignored.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.resub.compose.ResubNotificationComposePresenter

internal class ResubDismissHandler(
    private val presenter: LiveChatPresenter
) : (ResubNotificationComposePresenter.Event) -> Unit {
    override fun invoke(event: ResubNotificationComposePresenter.Event) {
        if (event == ResubNotificationComposePresenter.Event.OnDismissed) {
            presenter.chatOverlayPresenter.hide()
        }
    }
}
