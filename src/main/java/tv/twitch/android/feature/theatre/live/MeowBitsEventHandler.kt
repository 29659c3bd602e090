/*
 * Translates Meow bits purchase presenter events into theatre overlay requests and pushes each one
 * through the presenter's overlay updater. A show event carries its view delegate into a display
 * request, and a hide event becomes the hide request.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.bits.meow.MeowBitsPurchasePresenter
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest

internal class MeowBitsEventHandler(private val presenter: LiveChatPresenter) : (MeowBitsPurchasePresenter.MeowBitsPurchasePresenterEvent) -> Unit {
    override fun invoke(event: MeowBitsPurchasePresenter.MeowBitsPurchasePresenterEvent) {
        // The when has no else branch, so each new event case needs its own branch here.
        val request = when (event) {
            is MeowBitsPurchasePresenter.MeowBitsPurchasePresenterEvent.ShowRequested -> TheatreOverlayRequest.TheatreOverlayDisplayRequested(
                event.viewDelegate
            )
            MeowBitsPurchasePresenter.MeowBitsPurchasePresenterEvent.HideRequested -> TheatreOverlayRequest.TheatreOverlayHideRequested
        }
        presenter.theatreOverlayRequestUpdater.pushUpdate(request)
    }
}
