/*
 * Converts relative overlay values into scale factors, centered -1..1 coordinates and reversed
 * rotation angles.
 */
package tv.twitch.android.shared.stories.video.flattening.helper

import android.graphics.PointF
import android.util.SizeF

class TextureOverlayHelper {
  companion object {
    /**
     * Scales by the asset's longer side; squares use width. A 200x100 asset at relative width 0.5
     * on a 1080-wide video gives 1080*0.5/200 = 2.7.
     */
    fun adjustScale(originalAssetSize: SizeF, relativeSize: SizeF, videoSize: SizeF): Float {
      return if (originalAssetSize.width >= originalAssetSize.height) {
        ((videoSize.width * relativeSize.width) / (originalAssetSize.width))
      } else {
        (videoSize.height * relativeSize.height / originalAssetSize.height)
      }
    }

    private fun adjustVerticalPosition(relativeY: Float): Float {
      // Reduces to 1 - 2y, so 0.25 becomes 0.5.
      return (((((relativeY - (0f)) * (-1f - 1f)) / (1 - 0f)) + 1f))
    }

    private fun adjustHorizontalPosition(relativeX: Float): Float {
      // Reduces to 2x - 1, mapping 0 to -1, 0.5 to 0 and 1 to 1.
      return (((((relativeX - (0f)) * (1f - -1f)) / (1 - 0f)) + -1f))
    }

    fun invertRotation(relativeRotation: Float): Float {
      // Reverses the rotation direction, so 90 becomes 270 and 0 becomes 360.
      return 360 - (relativeRotation)
    }

    fun adjustPosition(relativePosition: PointF): PointF {
      val x: Float = adjustHorizontalPosition(relativePosition.x)

      //  y coordinate mapping from incoming positions to center = 0 , bottom = -1, top = 1
      val y: Float = adjustVerticalPosition(relativePosition.y)

      return PointF(x, y)
    }
  }
}
