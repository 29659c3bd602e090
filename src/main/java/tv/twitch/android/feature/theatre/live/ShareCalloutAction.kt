/*
 * When invoked, shares the captured callout in chat; the event must be a ShareCallout update,
 * because any other subtype makes the cast throw.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate

internal class ShareCalloutAction(
    private val presenter: LiveChatPresenter,
    private val event: PrivateCalloutsUpdate
) : () -> Unit {
    override fun invoke() {
        presenter.chatViewPresenter.shareCalloutInChat(
            (event as PrivateCalloutsUpdate.ShareCallout).calloutModel
        )
    }
}
