/*
 * Shows or hides the theatre overlay container in response to overlay requests. A display request
 * puts the requested view delegate's content view into the container and makes it visible; a hide
 * request makes it invisible and clears its children.
 */
package tv.twitch.android.feature.theatre.vod

import android.view.ViewGroup
import androidx.core.view.isVisible
import tv.twitch.android.app.core.replaceChildrenViewsWithView
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest

internal class VodTheatreOverlayRequestHandler(
    val theatreOverlayContainer: ViewGroup
) : Function1<TheatreOverlayRequest, Unit> {
    override fun invoke(request: TheatreOverlayRequest) {
        theatreOverlayContainer.apply {
            when (request) {
                is TheatreOverlayRequest.TheatreOverlayDisplayRequested -> {
                    // The content view is placed in the container before it is made visible, so it
                    // is populated when shown.
                    request.viewDelegate.contentView.replaceChildrenViewsWithView(this)
                    isVisible = true
                }

                TheatreOverlayRequest.TheatreOverlayHideRequested -> {
                    isVisible = false
                    // Clearing the children leaves the container empty for the next display
                    // request.
                    removeAllViews()
                }
            }
        }
    }
}
