/*
 * Draws a view into one rectangle of a canvas: the view is measured and laid out at exactly the
 * rectangle's size, then drawn with the canvas shifted to the rectangle's top-left corner.
 */
package tv.twitch.android.shared.ui.elements.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View
import javax.inject.Inject

class ViewToCanvasDrawer @Inject constructor() {
    fun drawViewToCanvas(view: View, canvas: Canvas, coordinates: Rect) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(coordinates.width(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(coordinates.height(), View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, coordinates.width(), coordinates.height())

        // save and restore keep the translation from affecting later drawing on this canvas.
        canvas.save()
        canvas.translate(coordinates.left.toFloat(), coordinates.top.toFloat())
        // Clears the canvas's current clip to transparent; the translate does not make that area
        // smaller.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        view.draw(canvas)
        canvas.restore()
    }
}
