package tv.twitch.android.shared.video.ads.sdk.player.preload

import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.shared.video.ads.sdk.player.SizeConstrainedSurfaceView

/**
 * Builds the view delegate of one ad player in the given container, with a new surface view that
 * is added to the container when a player is attached.
 */
class PreloadClientVideoAdPlayerViewDelegateFactory @Inject constructor() {
    fun createViewDelegate(container: ViewGroup): PreloadClientVideoAdPlayerViewDelegate =
        PreloadClientVideoAdPlayerViewDelegate(container, SizeConstrainedSurfaceView(container.context))
}
