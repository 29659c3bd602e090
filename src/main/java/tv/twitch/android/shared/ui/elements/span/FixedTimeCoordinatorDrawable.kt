/*
 * Draws one UrlDrawable until a fixed wall-clock time, then switches to a second one once it
 * reports ready, destroying the first at the switch. Bounds changes from either child are copied
 * onto this drawable.
 */
package tv.twitch.android.shared.ui.elements.span

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

class FixedTimeCoordinatorDrawable(val initialUrlDrawable: UrlDrawable,
                                   val finalUrlDrawable: UrlDrawable,
                                   private val displayInitialDrawableUtilTimestamp: Long) : BitmapDrawable() {

    init {
        initialUrlDrawable.setOnBoundsChangeListener { updateBoundsOnContentChange(it) }
        finalUrlDrawable.setOnBoundsChangeListener { updateBoundsOnContentChange(it) }
    }

    private fun updateBoundsOnContentChange(rect: Rect?) {
        rect?.let {
            bounds = it
        }
    }

    override fun draw(canvas: Canvas) {
        // For example, with the timestamp set 1000 ms ahead, the initial drawable is drawn for
        // that second. After that it is still drawn until the final drawable is ready.
        if (!shouldDisplayInitialDrawable() && finalUrlDrawable.isReady()) {
            // draw runs on every frame after the switch, so the check keeps the initial drawable
            // from being destroyed again.
            if (!initialUrlDrawable.isDestroyed()) {
                initialUrlDrawable.destroy()
            }
            finalUrlDrawable.draw(canvas)
        } else {
            initialUrlDrawable.draw(canvas)
        }
    }

    fun shouldDisplayInitialDrawable(): Boolean {
        return System.currentTimeMillis() < displayInitialDrawableUtilTimestamp
    }
}
