/*
 * Adds a manipulation flag to an interactive item, so callers can tell whether the user has
 * touched the layer. Any move, rotate or scale sets the flag before delegating to the base class.
 * Subclasses can reset it through setHasBeenManipulated and override handleDoubleTap.
 */
package tv.twitch.android.shared.stories.interactive

import android.graphics.PointF
import android.view.View

abstract class InteractiveBaseLayer(
    view: View,
    info: InteractiveItem.InteractiveItemInfo,
    private var hasBeenManipulated: Boolean = false
) : InteractiveItem(view, info) {

    open fun handleDoubleTap() {
        // no op, do nothing
    }

    fun hasBeenManipulated(): Boolean {
        return hasBeenManipulated
    }

    override fun moveBy(dx: Float, dy: Float, touchPoint: PointF, timestamp: Long) {
        hasBeenManipulated = true
        super.moveBy(dx, dy, touchPoint, timestamp)
    }

    override fun rotateBy(x: Float, y: Float, timestamp: Long) {
        hasBeenManipulated = true
        super.rotateBy(x, y, timestamp)
    }

    override fun scaleBy(scaleFactor: Float) {
        // The flag is set even when the base scaleBy rejects the new scale for being outside the
        // size limits.
        hasBeenManipulated = true
        super.scaleBy(scaleFactor)
    }

    protected fun setHasBeenManipulated(hasBeenManipulated: Boolean) {
        this.hasBeenManipulated = hasBeenManipulated
    }
}
