/*
 * Requests to show a view delegate as a theatre overlay, or to hide the overlay.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

sealed class TheatreOverlayRequest {
    /**
     * isVisibleInPip defaults to false, so the overlay is marked visible in picture-in-picture
     * only when the caller passes true.
     */
    data class TheatreOverlayDisplayRequested(
        val viewDelegate: BaseViewDelegate,
        val isVisibleInPip: Boolean = false
    ) : TheatreOverlayRequest()

    object TheatreOverlayHideRequested : TheatreOverlayRequest()
}
