package tv.twitch.android.shared.in_feed_ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.R

class InFeedAdDisplayAdContainer : DisplayAdContainer {

    /** This height provider allows us to adjust [onMeasure] so that each ad view in the screen
     * will have consistent height. If the provider or its height is null, the height specified by the
     * [MeasureSpec] is used as the max height instead.
     */
    var inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider? = null

    private var dimensions: Dimensions? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // This is an extra margin in pixels added to the web view's size in onLayout. At a density
        // of 2.0 it comes to 12 px.
        pixelBuffer = (resources.displayMetrics.density * PIXEL_BUFFER_DP).toInt()
    }

    /** Calculates [width, height] dimensions based on [width, maxHeight]. The [measuredHeight]
     * starts at [maxHeight], and the [measuredWidth] is determined by the ad's aspect ratio.
     *
     * If the [measuredWidth], less a buffer on both sides, is still wider than [width], the
     * [measuredWidth] is adjusted by that overflow and the [measuredHeight] is recalculated using the ad aspect ratio.
     *
     * @return A [Dimensions] object with the [measuredWidth, measuredHeight] values to use for width and height
     * set during [onMeasure], or null if the ad size is unknown.
     */
    private fun calculateDimensions(
        width: Int,
        height: Int,
        maxHeight: Int
    ): Dimensions? {
        // Returns null unless both the ad height and width are known, and the caller then falls
        // back to the default measure. A zero ad height yields an infinite or NaN ratio, since the
        // division is in floats.
        return adHeightPx?.let { adHeight ->
            adWidthPx?.let { adWidth ->
                var measuredWidth = (adWidth.toFloat() / adHeight * maxHeight).toInt()
                var measuredHeight = maxHeight
                // This is 8% of the width on each side. For example, a width of 1000 gives a
                // buffer of 160.
                val horizontalBuffer = HORIZONTAL_BUFFER_RATIO * width * 2
                if (measuredWidth - horizontalBuffer > width) {
                    val adjustedWidth =
                        measuredWidth - abs(width - measuredWidth + horizontalBuffer).toInt()
                    measuredWidth = adjustedWidth
                    measuredHeight = (adHeight.toFloat() / adWidth * adjustedWidth).toInt()
                }
                Dimensions(
                    measuredWidth = measuredWidth,
                    measuredHeight = measuredHeight,
                    parentHeight = height
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount > 0) {
            val webView = getChildAt(0)

            /** Measures the web view larger than the container and shifts it up by an offset
             * based on how much taller it is than the parent height. */
            dimensions?.let {
                val layoutWidth = it.measuredWidth + pixelBuffer
                val layoutHeight = it.measuredHeight + pixelBuffer
                webView.measure(
                    MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY)
                )

                // The offset is the overflow squared over the measured height. For example, a
                // measured height of 600 with a parent height of 500 gives 100 * (100/600) = 16,
                // so the view is shifted up 16 px. When the parent is taller, the product of two
                // negatives is positive and the view still moves up.
                val offset = ((it.measuredHeight - it.parentHeight).toFloat()
                        * ((it.measuredHeight - it.parentHeight).toFloat() / it.measuredHeight)).toInt()
                webView.layout(0, -offset, layoutWidth, layoutHeight)
            } ?: run {
                webView.measure(
                    MeasureSpec.makeMeasureSpec(right - left + pixelBuffer, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top + pixelBuffer, MeasureSpec.EXACTLY)
                )
                webView.layout(0, 0, right - left + pixelBuffer, bottom - top + pixelBuffer)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first child is laid out. Extra children are only reported, and measuring goes
        // on.
        if (childCount > 1) {
            CrashReporterUtil.logNonFatalException(
                IllegalStateException("DisplayAdContainer should only have 1 child"),
                R.string.display_ad_container_unexpected_child
            )
        }
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A shared provider keeps every ad at the same height. Without it, the height from the
        // spec is used.
        val maxHeight =
            inFeedDisplayAdHeightProvider?.maxViewHeight ?: MeasureSpec.getSize(heightMeasureSpec)

        // This is stored so onLayout can reuse it. It must be set here, because onLayout reads
        // whatever the last measure left.
        dimensions =
            calculateDimensions(
                measuredWidth,
                measuredHeight,
                maxHeight
            )
        dimensions?.let {
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(
                    it.measuredWidth,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    it.measuredHeight,
                    MeasureSpec.EXACTLY
                )
            )
        } ?: run { super.onMeasure(widthMeasureSpec, heightMeasureSpec) }
    }

    /**
     * @param measuredWidth The [width] value to use when calling [View.setMeasuredDimension]
     * @param measuredHeight The [height] value to use when calling [View.setMeasuredDimension]
     * @param parentHeight  The height from the height [MeasureSpec], used as reference
     * by [onLayout] when calculating the offset of the internal web view.
     */
    private data class Dimensions(
        val measuredWidth: Int,
        val measuredHeight: Int,
        val parentHeight: Int
    )

    companion object {
        private const val HORIZONTAL_BUFFER_RATIO = 0.08f
        private const val PIXEL_BUFFER_DP = 6
    }
}
