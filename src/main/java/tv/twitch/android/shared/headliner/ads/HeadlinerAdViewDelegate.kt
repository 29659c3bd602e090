/*
 * Renders headliner ad presenter state into views from the headliner_ad layout. An Active state
 * caps the ad container's height by screen height and toggles the overlay scrim. It sets the ad's
 * width, height and pixel buffer only once an ad has returned, and clears width and height for
 * every other request state. An Inactive state changes nothing, and the Factory inflates the
 * layout detached from any parent.
 */
package tv.twitch.android.shared.headliner.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.display.ads.DisplayAdContainer

class HeadlinerAdViewDelegate(view: View) : RxViewDelegate<HeadlinerAdPresenter.State, ViewDelegateEvent>(view) {

    val headlinerAdContainer: DisplayAdContainer = contentView.findViewById<DisplayAdContainer>(R.id.headliner_ad_webview_container)
    val headlinerAdsDSAContainer: ViewGroup = contentView.findViewById<ViewGroup>(R.id.headliner_ads_dsa_container)
    private val headlinerAdOverlay: View = contentView.findViewById<View>(R.id.headliner_ad_overlay)

    override fun render(state: HeadlinerAdPresenter.State) {
        // Inactive renders nothing, so the views keep whatever the last Active render set.
        when (state) {
            is HeadlinerAdPresenter.State.Inactive -> Unit
            is HeadlinerAdPresenter.State.Active -> {
                val metrics = context.resources.displayMetrics
                // The container height is capped at screen height divided by 2.5; for example, a
                // 2400 px tall display gives a 960 px maximum.
                headlinerAdContainer.maxHeightPx = (metrics.heightPixels / RATIO_FOR_MAX_HEIGHT).toInt()
                when (val adRequestState = state.adRequestState) {
                    is HeadlinerAdPresenter.AdRequestState.AdReturned -> {
                        headlinerAdContainer.adWidthPx = adRequestState.displayAdInfo.widthPx
                        headlinerAdContainer.adHeightPx = adRequestState.displayAdInfo.heightPx
                        // The pixel buffer is two density-independent pixels converted to px;
                        // density 3.0 gives 6. It is not reset in the other branch, so the last
                        // value stays in place.
                        headlinerAdContainer.pixelBuffer = (metrics.density * 2).toInt()
                    }
                    HeadlinerAdPresenter.AdRequestState.None,
                    is HeadlinerAdPresenter.AdRequestState.Ready,
                    is HeadlinerAdPresenter.AdRequestState.RequestingAd -> {
                        // Nulling width and height while no ad has returned drops the previous
                        // ad's size from the container.
                        headlinerAdContainer.adWidthPx = null
                        headlinerAdContainer.adHeightPx = null
                    }
                }
                headlinerAdOverlay.isVisible = state.shouldShowOverlayScrim
            }
        }
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity
    ) : ViewDelegateFactory<HeadlinerAdViewDelegate>() {

        override fun createViewDelegate(): HeadlinerAdViewDelegate {
            // With a null root and attachToRoot false, the inflated view is returned unattached
            // and its layout_ attributes are not applied until it is added to a parent.
            val view = LayoutInflater.from(activity).inflate(R.layout.headliner_ad, null, false)
            return HeadlinerAdViewDelegate(view)
        }
    }

    companion object {
        private const val RATIO_FOR_MAX_HEIGHT = 2.5
    }
}
