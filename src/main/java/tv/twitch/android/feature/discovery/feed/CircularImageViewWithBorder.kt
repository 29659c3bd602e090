/*
 * Image view that clips its content to a circle and then draws a black ring over the edge of that
 * circle.
 */
package tv.twitch.android.feature.discovery.feed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.resources.R

internal class CircularImageViewWithBorder(
    context: Context,
) : AppCompatImageView(context) {
    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black)
        style = Paint.Style.STROKE
        strokeWidth = 8f
        isAntiAlias = true
    }

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // The radius comes from width alone, so the circle fits only a square view; on a taller
        // view it sits at the top.
        val radius = width / 2f

        // Clip the image to a circle, then draw the border on top
        path.reset()
        path.addCircle(radius, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)

        super.onDraw(canvas)

        // The circle clip still applies here, so half of the 8 px stroke falls outside and only a
        // 4 px ring shows.
        canvas.drawCircle(radius, radius, radius, borderPaint)
    }
}
