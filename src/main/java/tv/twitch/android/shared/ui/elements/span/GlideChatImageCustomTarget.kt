package tv.twitch.android.shared.ui.elements.span

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts an image loaded for a span into its UrlDrawable and redraws the TextView that shows the
 * text, each frame too for an animated image.
 */
class GlideChatImageCustomTarget(
    private val urlDrawable: UrlDrawable,
    private val textView: TextView
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        urlDrawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                textView.invalidate()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                textView.postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                textView.removeCallbacks(what)
            }
        }
        urlDrawable.setDrawable(resource)
        // The image changes the span's size, so the text is laid out again.
        textView.text = textView.text
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        urlDrawable.destroy()
    }
}
