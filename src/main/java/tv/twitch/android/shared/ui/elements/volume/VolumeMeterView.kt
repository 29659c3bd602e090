/*
 * Draws an audio level meter: a rounded bar filled in proportion to an RMS value between -60 dB
 * (empty) and 0 dB (full), colored by loudness, with optional tick markers and three labels below.
 * Setting rms starts an animation that repeatedly writes rmsInternal, whose setter invalidates the
 * view, and onDraw reads only rmsInternal, so the bar glides to each new level. showMarkers, read
 * from XML in init, also sets the height onMeasure reports.
 */
package tv.twitch.android.shared.ui.elements.volume

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.elements.R as ElementsR

class VolumeMeterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attributeSet, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * The fill is linear in dB across this span.
         */
        private const val RMS_MIN_VALUE_DB = -60f
        private const val RMS_MAX_VALUE_DB = 0f
        private const val ANIMATION_DURATION = 500L
    }

    /**
     * Kept so each new rms value can cancel the running animation first.
     */
    private var currentAnimator: ValueAnimator? = null

    var showMarkers = true
    var rms: Float = RMS_MIN_VALUE_DB
        set(value) {
            field = value
            animateRmsChange(value)
        }

    private var rmsInternal: Float = RMS_MIN_VALUE_DB
        set(value) {
            field = value
            invalidate()
        }

    private val volumeBarHeight = Utility.dpToPixels(4f)
    private val volumeBarCornerRadius = volumeBarHeight / 2
    private val markerHeight = Utility.dpToPixels(10f)
    private val markerWidth = Utility.dpToPixels(1f)
    private val elementPadding = Utility.dpToPixels(4f)
    /**
     * Each row sits one padding below the one above: bar, then markers, then text.
     */
    private val markerStartY = volumeBarHeight + elementPadding
    private val markerStopY = markerStartY + markerHeight
    private val backgroundPaint: Paint =
        paintWithColor(ContextCompat.getColor(context, R.color.volume_level_background)).apply {
            strokeWidth = markerWidth
        }
    private val normalPaint =
        paintWithColor(ContextCompat.getColor(context, R.color.fill_success_new))
    private val warningPaint = paintWithColor(ContextCompat.getColor(context, R.color.warn))
    private val errorPaint = paintWithColor(ContextCompat.getColor(context, R.color.error))
    private val labelPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_alt)
        textSize = resources.getDimensionPixelSize(R.dimen.font_xsmall).toFloat()
    }
    private val fontHeight = labelPaint.fontMetrics.descent - labelPaint.fontMetrics.ascent
    private val tooLowString = resources.getString(StringsR.string.volume_too_low)
    private val justRightString = resources.getString(StringsR.string.volume_just_right)
    private val tooHighString = resources.getString(StringsR.string.volume_too_high)

    /**
     * Reads showMarkers from the VolumeMeterView styleable, defaulting to true, and recycles the
     * TypedArray even if reading throws.
     */
    init {
        // Set styled attributes
        val attributes = context.theme.obtainStyledAttributes(
            attributeSet, ElementsR.styleable.VolumeMeterView, 0, 0
        )
        try {
            showMarkers = attributes.getBoolean(ElementsR.styleable.VolumeMeterView_showMarkers, true)
        } finally {
            attributes.recycle()
        }
    }

    // Animate to the new value instead of "jumping" straight to it
    private fun animateRmsChange(value: Float) {
        // Cancelling first stops an older animation from overwriting rmsInternal.
        currentAnimator?.cancel()
        // Starts from the level currently drawn, not the previous target, so an interrupted
        // animation continues from wherever the bar is.
        currentAnimator = ValueAnimator.ofFloat(rmsInternal, value).apply {
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                (animation.animatedValue as? Float)?.let { rmsInternal = it }
            }
            start()
        }
    }

    private fun drawVolumeBar(canvas: Canvas) {
        // Background bar
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            volumeBarHeight,
            volumeBarCornerRadius,
            volumeBarCornerRadius,
            backgroundPaint
        )

        // Overlay bar to indicate current volume
        val rmsWidth = (rmsInternal - RMS_MIN_VALUE_DB) / (RMS_MAX_VALUE_DB - RMS_MIN_VALUE_DB) * width
        // Example with width 300: rms -30 gives (-30 + 60) / 60 × 300 = 150 px, while rms -60 or
        // lower gives 0 or less and no fill is drawn.
        if (rmsWidth > 0) {
            // Levels above 0 dB would reach past the view, so the fill is clamped to the full
            // width.
            val drawX = if (rmsWidth > width) width.toFloat() else rmsWidth
            // The first matching range wins, so exactly -5 dB uses errorPaint, -15 up to just
            // under -5 uses warningPaint, and levels below -15 use normalPaint.
            val barColor = when (rmsInternal) {
                in -5f..RMS_MAX_VALUE_DB -> errorPaint
                in -15f..-5f -> warningPaint
                else -> normalPaint
            }
            canvas.drawRoundRect(
                0f,
                0f,
                drawX,
                volumeBarHeight,
                volumeBarCornerRadius,
                volumeBarCornerRadius,
                barColor
            )
        }
    }

    private fun drawWarningLabels(canvas: Canvas, oneThirdX: Float, twoThirdsX: Float) {
        // Font ascent is negative, so subtracting it puts the top of the text one padding below
        // the markers.
        val textBaselineY = markerStopY + elementPadding - labelPaint.fontMetrics.ascent
        val centralElementWidth = labelPaint.measureText(justRightString)
        // The middle label is drawn only when all three labels plus two paddings fit; the outer
        // labels are always drawn, left-aligned and right-aligned.
        val totalElementsWidth = labelPaint.measureText(tooLowString) + centralElementWidth +
                labelPaint.measureText(tooHighString) + 2 * elementPadding
        // Draw "Too Low"
        canvas.drawText(tooLowString, 0f, textBaselineY, labelPaint)
        // Draw "Just Right" if there is enough space
        if (totalElementsWidth < width) {
            // Centers the label on the midpoint between the two inner markers by subtracting half
            // its width.
            canvas.drawText(
                justRightString,
                (twoThirdsX + oneThirdX - centralElementWidth) / 2,
                textBaselineY,
                labelPaint
            )
        }
        // Draw "Too High"
        canvas.drawText(
            tooHighString,
            width - labelPaint.measureText(tooHighString),
            textBaselineY,
            labelPaint
        )
    }

    private fun drawWarningMarkers(canvas: Canvas, oneThirdX: Float, twoThirdsX: Float) {
        // Draw the markers
        canvas.drawLine(markerWidth / 2, markerStartY, markerWidth / 2, markerStopY, backgroundPaint)
        canvas.drawLine(oneThirdX, markerStartY, oneThirdX, markerStopY, backgroundPaint)
        canvas.drawLine(twoThirdsX, markerStartY, twoThirdsX, markerStopY, backgroundPaint)
        // Like the first marker, this one is inset by half the stroke width so the whole line
        // stays inside the view instead of being half clipped.
        canvas.drawLine(width - markerWidth / 2, markerStartY, width - markerWidth / 2, markerStopY, backgroundPaint)
    }

    private fun paintWithColor(color: Int): Paint {
        return Paint().apply {
            this.color = color
        }
    }

    override fun onDraw(canvas: Canvas) {
        // These are 25% and 75% of the width, so with width 400 the inner markers sit at x = 100
        // and x = 300.
        val oneThirdX = width * 0.25f
        val twoThirdsX = width * 0.75f

        drawVolumeBar(canvas)
        if (showMarkers) {
            drawWarningMarkers(canvas, oneThirdX, twoThirdsX)
            drawWarningLabels(canvas, oneThirdX, twoThirdsX)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val warningsHeight = when {
            // Reserves a gap, the markers, another gap and one text line below the bar; without
            // markers only the bar's height counts.
            showMarkers -> markerHeight + fontHeight + 2 * elementPadding
            else -> 0f
        }
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            (volumeBarHeight + warningsHeight).toInt()
        )
    }
}
