/*
 * Models the theatre overlay as either hidden or visible, where a visible overlay carries its view
 * delegate and a picture-in-picture visibility flag.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

sealed class TheatreOverlayViewModel {

    object Hidden : TheatreOverlayViewModel()

    data class Visible(
        val viewDelegate: BaseViewDelegate,
        val isVisibleInPiP: Boolean
    ) : TheatreOverlayViewModel()
}
