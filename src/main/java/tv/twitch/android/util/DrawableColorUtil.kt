package tv.twitch.android.util

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

/**
 * Sets the fill colour of a shape or colour drawable; other drawables are tinted.
 */
fun overrideColor(drawable: Drawable, color: Int) {
    when (drawable) {
        is GradientDrawable -> drawable.setColor(color)
        is ShapeDrawable -> drawable.paint.color = color
        is ColorDrawable -> drawable.color = color
        else -> drawable.setTint(color)
    }
}
