/*
 * Tracks the container's visible area and a smaller inner area shrunk by a fraction of its size,
 * and picks random integer points inside the inner area. Display bounds must be refreshed before
 * source bounds, because the inset is computed from displayBounds.
 */
package tv.twitch.android.shared.celebrations.animations

import android.graphics.Rect
import android.view.View
import kotlin.random.Random

internal class AnimationBounds(private val container: View, private val sourceBoundsInsetPercentage: Float) {

    var displayBounds: Rect
        private set
    private var sourceBounds: Rect

    init {
        updateBounds()
        sourceBounds = calculateSourceBounds()
        displayBounds = calculateDisplayBounds()
    }

    private fun calculateDisplayBounds(): Rect {
        val localVisibleRect = Rect()
        container.getLocalVisibleRect(localVisibleRect)
        return localVisibleRect
    }

    private fun calculateSourceBounds(): Rect {
        val insetBounds = Rect(displayBounds)
        // The inset is applied on each side. For example, a width of 1000 at 0.1 gives 100, so the
        // source area spans 100 to 900.
        val horizontalInset = (insetBounds.width() * sourceBoundsInsetPercentage).toInt()
        val verticalInset = (insetBounds.height() * sourceBoundsInsetPercentage).toInt()
        insetBounds.inset(horizontalInset, verticalInset)
        return insetBounds
    }

    fun getRandomPoint(): Pair<Int, Int> {
        // nextInt excludes its upper bound, so x runs from left to right minus one. An empty or
        // inverted area, such as one from an inset above half the size, takes the zero fallback
        // instead.
        val horizontalAnchor = if (sourceBounds.right > sourceBounds.left) {
            Random.nextInt(sourceBounds.left, sourceBounds.right)
        } else {
            // if the area has no width, fall back to 0
            0
        }

        val verticalAnchor = if (sourceBounds.bottom > sourceBounds.top) {
            Random.nextInt(sourceBounds.top, sourceBounds.bottom)
        } else {
            // if the area has no height, fall back to 0
            0
        }
        return horizontalAnchor to verticalAnchor
    }

    fun updateBounds() {
        displayBounds = calculateDisplayBounds()
        sourceBounds = calculateSourceBounds()
    }
}
