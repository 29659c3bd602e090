/*
 * Lays out and draws an image inside text so that its vertical centre matches the centre of the
 * font's ascent-to-descent box. getSize grows the line's metrics when the image is taller than the
 * text, and draw moves the canvas so the image sits around that same centre. Both read the
 * drawable's current bounds, so an image with empty bounds takes no room.
 */
package tv.twitch.android.shared.ui.elements.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span drawn centred on the line's text instead of sitting on the baseline.
 */
class CenteredImageSpan : ImageSpan, MediaSpan {

    constructor(drawable: Drawable) : super(drawable)

    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val imageHeight = bounds.height()
            // The line grows to fit an image taller than the text, split evenly above and below.
            val centre = fontMetrics.ascent + fontHeight / 2
            // Example: ascent -20, descent 5 gives centre -8; a 30px image makes ascent min(-20,
            // -23) = -23 and descent max(5, 7) = 7, and for odd heights the lower half rounds up
            // so the halves sum to the full height.
            fm.ascent = minOf(fontMetrics.ascent, centre - imageHeight / 2)
            fm.descent = maxOf(fontMetrics.descent, centre + imageHeight - imageHeight / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The width is bounds.right, which assumes the bounds start at x 0.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fontMetrics = paint.fontMetricsInt
        // In draw, y is the baseline, so shifting it by the midpoint of ascent and descent gives
        // the same centre that getSize used, up to rounding.
        val textCentre = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        // Saving and restoring keeps the translation from moving anything drawn later on the
        // shared canvas.
        canvas.save()
        canvas.translate(x, (textCentre - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
