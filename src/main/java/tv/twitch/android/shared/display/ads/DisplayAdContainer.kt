package tv.twitch.android.shared.display.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.util.NullableUtils

open class DisplayAdContainer : ViewGroup {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Set the orientation of the container. This affects how the ad is sized.
     * Default is [Orientation.Horizontal].
     */
    var orientation: Orientation = Orientation.Horizontal

    /**
     * Height of the ad in pixels.
     *
     * This is used in conjunction with adWidthPx to determine the window dimensions to render
     * the ad.
     */
    var adHeightPx: Int? = null

    /**
     * Width of the ad in pixels.
     *
     * This is used in conjunction with adHeightPx to determine the window dimensions to render
     * the ad.
     */
    var adWidthPx: Int? = null

    /**
     * Buffer added to the ad's dimensions when laying out the child.
     * Default is 0.
     */
    var pixelBuffer = 0

    /**
     * Maximum width of the container in pixels.
     */
    var maxWidthPx = Integer.MAX_VALUE

    /**
     * Maximum height of the container in pixels.
     */
    var maxHeightPx = Integer.MAX_VALUE

    private var widthHeight: Pair<Int, Int>? = null

    /**
     * Returns null until both adWidthPx and adHeightPx are set, which makes onMeasure fall back to
     * default measuring.
     */
    private fun calculateDimensions(parentWidth: Int, parentHeight: Int): Pair<Int, Int>? =
        NullableUtils.ifNotNull(adWidthPx, adHeightPx) { adWidth, adHeight ->
            when (orientation) {
                // Fill the parent width and scale height by the ad's ratio, e.g. a 320x50 ad in a
                // 1080 wide parent gives 1080x168; if height exceeds maxHeightPx, width is
                // rescaled to keep the ratio.
                Orientation.Horizontal -> {
                    var newWidth = parentWidth
                    var newHeight = (adHeight.toFloat() / adWidth.toFloat() * newWidth).toInt()
                    if (newHeight > maxHeightPx) {
                        newHeight = maxHeightPx
                        newWidth = (adWidth.toFloat() / adHeight.toFloat() * newHeight).toInt()
                    }
                    newWidth to newHeight
                }
                // Fill the parent height and scale width; maxWidthPx caps the width and height is
                // rescaled from it.
                Orientation.Vertical -> {
                    var newHeight = parentHeight
                    var newWidth = (adWidth.toFloat() / adHeight.toFloat() * newHeight).toInt()
                    if (newWidth > maxWidthPx) {
                        newWidth = maxWidthPx
                        newHeight = (adHeight.toFloat() / adWidth.toFloat() * newWidth).toInt()
                    }
                    newWidth to newHeight
                }
                // Sized like Vertical, then clamped so neither side exceeds the parent, since the
                // capped size can still overflow.
                Orientation.FullScreen -> {
                    var newHeight = parentHeight
                    var newWidth = (adWidth.toFloat() / adHeight.toFloat() * newHeight).toInt()
                    if (newWidth > maxWidthPx) {
                        newWidth = maxWidthPx
                        newHeight = (adHeight.toFloat() / adWidth.toFloat() * newWidth).toInt()
                    }
                    clampWidthAndHeightToParent(
                        newWidth,
                        newHeight,
                        parentWidth,
                        parentHeight,
                        adWidth,
                        adHeight
                    )
                }
            }
        }

    // Clamp the width and height to the parent container, keeping the ad's aspect ratio,
    // so the ad is not rendered in a larger dimension than the parent container.
    private fun clampWidthAndHeightToParent(
        width: Int,
        height: Int,
        parentWidth: Int,
        parentHeight: Int,
        originalAdWidth: Int,
        originalAdHeight: Int
    ): Pair<Int, Int> = when {
        // Width is checked first, so when both sides overflow only the width-based fit is applied.
        width > parentWidth -> {
            val newHeight = (originalAdHeight.toFloat() / originalAdWidth * parentWidth).toInt()
            val newWidth = parentWidth
            newWidth to newHeight
        }
        height > parentHeight -> {
            val newWidth = (originalAdWidth.toFloat() / originalAdHeight * parentHeight).toInt()
            val newHeight = parentHeight
            newWidth to newHeight
        }
        else -> width to height
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            val child = getChildAt(0)
            // Falls back to this view's own bounds when no ad size was measured.
            val width = widthHeight?.first ?: r - l
            val height = widthHeight?.second ?: b - t
            val widthBuffered = width + pixelBuffer
            val heightBuffered = height + pixelBuffer
            // Centers the buffered child; the offset turns negative when the buffered size is
            // larger than the container.
            val left = (r - l - widthBuffered) / 2
            val top = (b - t - heightBuffered) / 2

            // The child is measured here, in onLayout, with the buffered size, so it does not take
            // part in onMeasure.
            child.measure(
                MeasureSpec.makeMeasureSpec(widthBuffered, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightBuffered, MeasureSpec.EXACTLY)
            )

            child.layout(left, top, left + widthBuffered, top + heightBuffered)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first child is ever laid out; extra children are reported and then ignored.
        if (childCount > 1) {
            CrashReporterUtil.logNonFatalException(IllegalStateException("DisplayAdContainer should only have 1 child"), R.string.display_ad_container_unexpected_child)
        }

        val dimensions = calculateDimensions(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        // Cached for onLayout; set to null whenever the ad size is unknown so a stale size is not
        // reused.
        widthHeight = dimensions
        dimensions?.let { (width, height) ->
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    enum class Orientation {
        Horizontal,
        Vertical,
        FullScreen
    }

    companion object
}
