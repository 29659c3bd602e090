/*
 * Renders a drawable into a new ARGB_8888 bitmap, either at its intrinsic size or at a given width
 * and height, stretching it to fill. Drawing happens on a fresh copy from the drawable's constant
 * state when one exists.
 */
package tv.twitch.android.shared.stories.storage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import javax.inject.Inject

private typealias ValidLength = Int?

class DrawableTransformer @Inject constructor() {
    fun transformDrawableToBitmap(
        sourceDrawable: Drawable,
        width: ValidLength = null,
        height: ValidLength = null
    ): Bitmap {
        // A drawable with no intrinsic size reports -1, which makes createBitmap throw unless an
        // explicit size is passed.
        val resultWidthPx = width ?: sourceDrawable.intrinsicWidth
        val resultHeightPx = height ?: sourceDrawable.intrinsicHeight
        // Bounds belong to each instance, so setting them on a copy leaves the caller's drawable
        // unchanged. Without constant state, the caller's own drawable is re-bounded.
        val drawable = sourceDrawable.constantState?.newDrawable() ?: sourceDrawable

        val bitmap = Bitmap.createBitmap(
            resultWidthPx, resultHeightPx, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Stretch the drawable over the whole bitmap
        drawable.setBounds(0, 0, resultWidthPx, resultHeightPx)

        drawable.draw(canvas)

        return bitmap
    }
}
