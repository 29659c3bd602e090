package tv.twitch.android.shared.ui.elements.span

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.res.Resources
import android.util.TypedValue

/**
 * A drawable for an image at a url that is shown in text: empty until the loaded image is set,
 * then sized to the type's height (keeping the image's aspect ratio) and drawn, animated images
 * included.
 */
class UrlDrawable(
    val url: String? = null,
    val type: MediaSpan.Type = MediaSpan.Type.Emote
) : BitmapDrawable() {

    private var drawable: Drawable? = null
    private var destroyed = false
    private var onBoundsChangeListener: ((Rect?) -> Unit)? = null

    private val innerCallback = object : Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidateSelf()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            scheduleSelf(what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            unscheduleSelf(what)
        }
    }

    fun setOnBoundsChangeListener(listener: (Rect?) -> Unit) {
        onBoundsChangeListener = listener
    }

    /**
     * Shows the loaded image at the given height in pixels; animated images start playing.
     */
    fun setDrawable(loaded: Drawable, heightPx: Int = dpToPixels(type.sizeDp)) {
        if (destroyed) {
            return
        }
        drawable?.callback = null
        val intrinsicWidth = loaded.intrinsicWidth
        val intrinsicHeight = loaded.intrinsicHeight
        val widthPx = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            heightPx * intrinsicWidth / intrinsicHeight
        } else {
            heightPx
        }
        loaded.setBounds(0, 0, widthPx, heightPx)
        loaded.callback = innerCallback
        drawable = loaded
        setBounds(0, 0, widthPx, heightPx)
        onBoundsChangeListener?.invoke(bounds)
        (loaded as? Animatable)?.start()
        invalidateSelf()
    }

    fun isReady(): Boolean = drawable != null

    fun isDestroyed(): Boolean = destroyed

    /**
     * Stops and lets go of the image; nothing is drawn or set afterwards.
     */
    fun destroy() {
        destroyed = true
        drawable?.let {
            (it as? Animatable)?.stop()
            it.callback = null
        }
        drawable = null
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    private fun dpToPixels(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
