/*
 * Holds the views of an autoplay stream card and exposes setters that the overlay presenter
 * drives. It looks up its child views at construction and adds a BaseAutoPlayViewDelegate into the
 * player container. The live-viewers text and the source-type text replace each other, so only the
 * one most recently set is visible.
 */
package tv.twitch.android.shared.ui.cards.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.autoplay.BaseAutoPlayViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamAutoPlayViewDelegate(context: Context, root: View, transitionHelper: TransitionHelper) : BaseViewDelegate(context, root) {
    private val playerContainer: FrameLayout = root.findViewById(R.id.player_container)
    private val streamTypeIndicator: TextView = root.findViewById(R.id.stream_type_indicator)
    private val liveIndicatorText: TextView = root.findViewById(R.id.stream_stats_text)
    private val sourceTypeText: TextView = root.findViewById(R.id.source_type)
    /**
     * The view with this id must be a GradientBorder, or the cast throws during construction.
     */
    private val borderGradient = root.findViewById<View>(R.id.guest_star_highlight) as GradientBorder

    /**
     * Each delegate creates its own base autoplay delegate inside playerContainer, and the
     * thumbnail is taken from it.
     */
    val baseAutoplayViewDelegate: BaseAutoPlayViewDelegate = BaseAutoPlayViewDelegate.createAndAddToContainer(context, playerContainer, transitionHelper)
    val thumbnail = baseAutoplayViewDelegate.thumbnail

    fun setBorderGradientVisibility(isVisible: Boolean) {
        // The visibility handling is left to the visibilityForBoolean extension.
        borderGradient.visibilityForBoolean(isVisible)
    }

    fun setLiveIndicatorText(text: String) {
        liveIndicatorText.text = text
        sourceTypeText.visibility = View.GONE
        liveIndicatorText.visibility = View.VISIBLE
    }

    fun setSourceType(sourceType: String) {
        // A trailing space is appended to the displayed label.
        sourceTypeText.text = "$sourceType "
        liveIndicatorText.visibility = View.GONE
        sourceTypeText.visibility = View.VISIBLE
    }

    fun setStreamTypeIndicator(streamTypeToPresent: StreamType, fallbackStreamType: Int) {
        // Any other stream type leaves the text and background from the previous binding in place,
        // yet the indicator is still made visible below.
        when (streamTypeToPresent) {
            StreamType.LIVE_VIDEO -> {
                // Only LIVE_VIDEO uses the caller's string resource. Reruns and hosted streams use
                // fixed strings.
                streamTypeIndicator.text = context.getString(fallbackStreamType)
                streamTypeIndicator.setBackgroundResource(ResourcesR.drawable.live_indicator_type)
            }
            StreamType.RERUN -> {
                streamTypeIndicator.text = context.getString(StringsR.string.rerun)
                streamTypeIndicator.setBackgroundResource(ResourcesR.drawable.rounded_duration_background)
            }
            StreamType.HOSTED -> {
                streamTypeIndicator.text = context.getString(StringsR.string.hosting)
                streamTypeIndicator.setBackgroundResource(ResourcesR.drawable.rounded_duration_background)
            }
            else -> {}
        }
        streamTypeIndicator.visibility = View.VISIBLE
    }

    fun setLayoutParams(viewModel: StreamRecyclerItemViewModel) {
        // The content view's layout params must already exist and be MarginLayoutParams, or this
        // cast fails.
        val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = viewModel.videoThumbnailMargin.top
        params.bottomMargin = viewModel.videoThumbnailMargin.bottom
        params.leftMargin = viewModel.videoThumbnailMargin.left
        params.rightMargin = viewModel.videoThumbnailMargin.right
        // A null widthPixels keeps whatever width the params already had.
        viewModel.widthPixels?.let {
            params.width = it
        }
        // The params are assigned back and a layout is requested so the parent measures again with
        // the new margins and width.
        contentView.layoutParams = params
        contentView.requestLayout()
    }
}
