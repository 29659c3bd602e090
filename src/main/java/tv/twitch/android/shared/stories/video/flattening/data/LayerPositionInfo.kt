/*
 * Places a layer by position, size and rotation; default() returns a new instance at the origin,
 * with size 1 by 1 and no rotation.
 */
package tv.twitch.android.shared.stories.video.flattening.data

import android.graphics.PointF
import android.util.SizeF

data class LayerPositionInfo(
    val position: PointF,
    val size: SizeF,
    val rotation: Float
) {
    companion object {
        fun default(): LayerPositionInfo {
            return LayerPositionInfo(PointF(0f, 0f), SizeF(1f, 1f), 0f)
        }
    }
}
