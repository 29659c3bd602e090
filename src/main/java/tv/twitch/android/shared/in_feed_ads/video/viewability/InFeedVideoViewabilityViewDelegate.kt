/*
 * Wraps the ad player's content view as the root of an Rx view delegate that renders viewability
 * presenter state. It re-exposes that view as playerView, and the injectable Factory builds one
 * delegate per player delegate.
 */
package tv.twitch.android.shared.in_feed_ads.video.viewability

import android.view.View
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate

class InFeedVideoViewabilityViewDelegate(
    private val adPlayerViewDelegate: DefaultPlayerViewDelegate
) : RxViewDelegate<InFeedVideoViewabilityPresenter.State, ViewDelegateEvent>(adPlayerViewDelegate.contentView) {

    /**
     * Read through the player delegate on each access rather than cached here.
     */
    val playerView: View
        get() = adPlayerViewDelegate.contentView

    class Factory @Inject constructor() {
        fun create(adPlayerViewDelegate: DefaultPlayerViewDelegate) =
            InFeedVideoViewabilityViewDelegate(adPlayerViewDelegate)
    }
}
