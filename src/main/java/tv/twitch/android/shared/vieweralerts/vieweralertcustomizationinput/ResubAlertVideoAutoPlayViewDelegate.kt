/*
 * Wraps the video preview layout for one alert media item and builds a BaseAutoPlayViewDelegate on
 * its video pane, which handles the thumbnail and playback. Taps on the overlay push
 * VideoSoundIconClicked through the shared dispatcher. The overlay is shown only between
 * showSnappedView and the next hideSnappedView or updateView.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.shared.ui.cards.autoplay.BaseAutoPlayViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.vieweralerts.R
import tv.twitch.android.core.ui.kit.resources.R as KitR

class ResubAlertVideoAutoPlayViewDelegate(context: Context, root: View, eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, transitionHelper: TransitionHelper) : BaseViewDelegate(context, root) {
    private val videoPane: FrameLayout = root.findViewById(R.id.vac_video_pane)
    private val videoVolumeIcon = root.findViewById<ImageView>(R.id.vac_video_volume_icon)
    private val videoOverlayContainer = root.findViewById<LinearLayout>(R.id.vac_video_overlay_container)
    /**
     * Public so the view holder can reach its player container and pass autoplay state changes to
     * it.
     */
    val baseAutoPlayViewDelegate = BaseAutoPlayViewDelegate(context, videoPane, transitionHelper)

    init {
        // The listener sits on the whole overlay container rather than the icon, so a tap anywhere
        // on the overlay counts as a sound icon click.
        videoOverlayContainer.setOnClickListener {
            eventDispatcher.pushEvent(ViewerAlertCustomizationInputPresenter.UpdateEvent.View.VideoSoundIconClicked)
        }
    }

    fun showSnappedView() {
        videoOverlayContainer.visibility = View.VISIBLE
        // Each snap resets the icon to sound_off, whatever icon was set before.
        updateSoundIcon(KitR.drawable.sound_off)
    }

    fun hideSnappedView() {
        videoOverlayContainer.visibility = View.GONE
    }

    fun updateSoundIcon(resId: Int) {
        videoVolumeIcon.setImageResource(resId)
    }

    fun updateView(model: ViewerAlertImage) {
        baseAutoPlayViewDelegate.setThumbnailImage(model.url)
        // Binding hides the overlay, so a recycled view that was snapped earlier starts unsnapped.
        videoOverlayContainer.visibility = View.GONE
    }
}
