/*
 * Produces rounded-corner bitmaps. It first draws an opaque, anti-aliased rounded rectangle as a
 * mask, then lets a callback paint onto the same canvas with the same paint. roundCorners uses
 * that callback to draw the receiver bitmap into the mask, so only the pixels inside the rounded
 * shape remain.
 */
package tv.twitch.android.shared.stories.video.flattening.helper

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

class BitmapMaskingHelper protected constructor() : BitmapShader(null, null, null) {
    companion object {
        /**
         * Returns a new ARGB_8888 bitmap. Without a callback it is just the white mask (-0x1 is
         * opaque white) with transparent corners. The callback gets the paint exactly as the mask
         * left it.
         */
        fun roundedCornerBitmapMask(
            width: Int,
            height: Int,
            cornerRadiusPixels: Int,
            function: ((Bitmap, Canvas, Paint) -> Unit)?
        ): Bitmap {
            val radius = cornerRadiusPixels.toFloat()
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = -0x1
            val rect = RectF(0F, 0F, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)

            function?.invoke(output, canvas, paint)
            return output
        }

        /**
         * The receiver is not modified. A radius of 0 gives an unrounded copy at the same size.
         */
        fun Bitmap.roundCorners(cornerRadius: Int): Bitmap {
            return roundedCornerBitmapMask(
                this.width, this.height, cornerRadius
            ) { output: Bitmap, canvas: Canvas, paint: Paint ->
                val rect = RectF(0F, 0F, this.width.toFloat(), this.height.toFloat())
                // SRC_IN keeps source pixels only where the mask is opaque, so the corners stay
                // transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(
                    this,
                    Rect(0, 0, this.width, this.height),
                    rect,
                    paint
                )
            }
        }
    }
}
