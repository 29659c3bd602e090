/*
 * Inflates the ad-paused overlay layout and shows or hides its play/pause container according to
 * the presenter state.
 */
package tv.twitch.android.shared.player.overlay.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Context
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.player.overlay.R

class AdPausedOverlayViewDelegate(context: Context) :
    RxViewDelegate<AdPausedOverlayPresenter.State, AdPausedOverlayPresenter.Event.View>(
        LayoutInflater.from(context).inflate(R.layout.ad_paused_overlay, null, false)
    ) {

    val adPausedOverlayContainer: ViewGroup =
        findView(R.id.ad_paused_play_pause_view) as ViewGroup

    override fun render(state: AdPausedOverlayPresenter.State) {
        // The container is visible only in VIDEO_AND_CHAT mode while an ad is paused, which is the
        // same rule the presenter uses to push Paused or Hidden.
        adPausedOverlayContainer.visibilityForBoolean(state.shouldShowPausedButton())
    }
}
