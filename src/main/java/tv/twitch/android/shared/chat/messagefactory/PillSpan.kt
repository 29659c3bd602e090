/*
 * Draws a run of text as a rounded, padded pill with its own text size and colours. The
 * constructor resolves every dimension and colour once from the pill size and type. getSize
 * reserves the width, chooseHeight grows the line so the vertical padding fits, and draw paints
 * the background and then the text with the incoming paint.
 */
package tv.twitch.android.shared.chat.messagefactory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.primitives.PillSize
import tv.twitch.android.core.ui.kit.primitives.PillType

class PillSpan(context: Context,
               pillType: PillType,
               pillSize: PillSize) : ReplacementSpan(), LineHeightSpan {
    private val pillComponentRadiusPx = context.resources.getDimensionPixelSize(R.dimen.component_pill_radius).toFloat()
    /**
     * Applied on both sides, so the pill is twice this wider than its text in both getSize and
     * draw.
     */
    private val paddingHorizontalPx = context.resources.getDimensionPixelSize(pillSize.paddingHorizontalRes)
    private val paddingVerticalPx = context.resources.getDimensionPixelSize(pillSize.paddingVerticalRes)
    private val textSize = context.resources.getDimension(pillSize.textSizeRes)
    private val textColor = ContextCompat.getColor(context, pillType.textColorRes)
    private val backgroundColor = ContextCompat.getColor(context, pillType.backgroundColorRes)

    /**
     * Only grows the line. For example, ascent -20, top -24 and padding 8 leave 4 px of space, so
     * top moves to -28.
     */
    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?) {
        fm?.apply {
            val ascentSpace = ascent - top
            if (ascentSpace < paddingVerticalPx) {
                top -= (paddingVerticalPx - ascentSpace)
            }
            val descentSpace = bottom - descent
            if (descentSpace < paddingVerticalPx) {
                bottom += (paddingVerticalPx - descentSpace)
            }
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.color = backgroundColor
        paint.textSize = textSize

        val textWidth = paint.measureText(text, start, end)
        // The rectangle spans from the ascent minus padding to the descent plus padding around
        // baseline y, with the same width that getSize returned.
        val rect = RectF(x, (y + paint.fontMetrics.ascent) - paddingVerticalPx, x + textWidth + (paddingHorizontalPx * 2), (y + paint.fontMetrics.descent) + paddingVerticalPx)
        canvas.drawRoundRect(rect, pillComponentRadiusPx, pillComponentRadiusPx, paint)
        text?.let {
            paint.color = textColor
            // The text starts after the left padding on the original baseline, drawn over the
            // background with the pill text size.
            canvas.drawText(it, start, end, x + paddingHorizontalPx, y.toFloat(), paint)
        }
    }

    /**
     * Measures with a copy of the incoming paint set to the pill text size, so the width matches
     * the drawn pill. The font metrics are left as they are.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val measurePaint = Paint(paint)
        measurePaint.textSize = textSize
        // For example, padding 12 and a measured width of 40.6 give 24 + 40 = 64, because toInt
        // truncates the fraction.
        return (paddingHorizontalPx * 2) + measurePaint.measureText(text, start, end).toInt()
    }
}
