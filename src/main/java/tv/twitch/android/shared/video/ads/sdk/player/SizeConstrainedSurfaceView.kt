/*
 * Sizes a SurfaceView to the largest box that fits in its parent's measured size while keeping a
 * stored aspect ratio, 16:9 until set otherwise.
 */
package tv.twitch.android.shared.video.ads.sdk.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * A view for displaying video with an Android SurfaceView.
 * Will constrain itself to the size of its parent.
 */
class SizeConstrainedSurfaceView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs) {

    /**
     * Only the ratio of these two values is used, so (4, 3) and (1600, 1200) lay out the same.
     */
    private var aspectWidth = 1920
    private var aspectHeight = 1080

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height per unit of width; the defaults give 1080 / 1920 = 0.5625.
        val aspectRatio: Float = (aspectHeight.toFloat() / aspectWidth.toFloat())

        // getSize is read regardless of the spec's mode, so the parent's size is treated as the
        // bound in every mode.
        val containerWidth = MeasureSpec.getSize(widthMeasureSpec)
        val containerHeight = MeasureSpec.getSize(heightMeasureSpec)

        val heightToApply: Int
        val widthToApply: Int

        val heightToWidthRatio = containerHeight.toFloat() / containerWidth.toFloat()

        // A container flatter than the video is height-bound. For example, 2000x900 gives 0.45 <
        // 0.5625, so the view measures 1600x900.
        if (heightToWidthRatio < aspectRatio) {
            widthToApply = (containerHeight / aspectRatio).toInt()
            heightToApply = containerHeight
        } else {
            // Otherwise width is the bound: 1000x1000 gives 1.0, so the view measures 1000x562. A
            // zero container width makes the ratio Infinity or NaN, both of which fail the
            // comparison and land here with width 0.
            widthToApply = containerWidth
            heightToApply = (containerWidth * aspectRatio).toInt()
        }

        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthToApply, MeasureSpec.EXACTLY)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightToApply, MeasureSpec.EXACTLY)
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * Triggers a new measure pass so onMeasure reapplies the new ratio.
     */
    fun setDesiredWidthAndHeight(aspectWidth: Int, aspectHeight: Int) {
        this.aspectWidth = aspectWidth
        this.aspectHeight = aspectHeight

        requestLayout()
    }
}
