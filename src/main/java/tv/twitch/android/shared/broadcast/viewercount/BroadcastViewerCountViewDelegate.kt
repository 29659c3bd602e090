/*
 * Renders the presenter's viewer count state into an icon and a text label inside one view, and
 * reports clicks back as events carrying the rendered count. Constructor flags choose whether a
 * disconnected state shows offline text or hides the label, whether the live background drawable
 * is applied, and whether clicks are listened for.
 */
package tv.twitch.android.shared.broadcast.viewercount

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.broadcast.R
import tv.twitch.android.util.NumberFormatUtil

class BroadcastViewerCountViewDelegate(
    private val view: View,
    private val isClickListenerEnabled: Boolean,
    private val showOffline: Boolean,
    private val useBackground: Boolean
) : RxViewDelegate<BroadcastViewerCountPresenter.State, BroadcastViewerCountViewDelegate.Event>(view) {

    private val viewerCountIcon: ImageView = view.findViewById(R.id.broadcast_viewer_icon)
    private val viewerCountText: TextView = view.findViewById(R.id.broadcast_viewer_count)

    /**
     * Three cases, checked in order: disconnected; connected with the count enabled and nonzero;
     * any other connected state, which shows the plain live label.
     */
    override fun render(state: BroadcastViewerCountPresenter.State) {
        if (!state.isViewerCountListenerConnected) {
            viewerCountIcon.isVisible = false
            if (showOffline) {
                viewerCountText.setTextAndVisible(context.getString(string.offline))
                // Clears the background so the offline text is not drawn on the live indicator.
                view.background = null
            } else {
                viewerCountText.isVisible = false
            }
        } else if (state.isViewerCountEnabled && state.viewerCount != 0) {
            viewerCountIcon.isVisible = true
            viewerCountText.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(state.viewerCount)
            viewerCountText.isVisible = true
            if (useBackground) {
                view.background = ContextCompat.getDrawable(context, drawable.live_indicator_type)
            }
        } else {
            viewerCountIcon.isVisible = false

            // Reached when connected but the count is hidden by preference or still 0, e.g.
            // enabled with viewerCount 0 right after connecting.
            viewerCountText.setText(string.live)
            viewerCountText.isVisible = true
            if (useBackground) {
                view.background = ContextCompat.getDrawable(context, drawable.live_indicator_type)
            }
        }

        // The listener is set again on every render, so the captured state.viewerCount is the one
        // last rendered; the presenter drops clicks whose count is 0.
        if (isClickListenerEnabled) {
            view.setOnClickListener {
                pushEvent(Event.ViewerCountClicked(state.viewerCount))
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        data class ViewerCountClicked(val viewerCount: Int) : Event()
    }
}
