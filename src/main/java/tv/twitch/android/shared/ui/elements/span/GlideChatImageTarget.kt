package tv.twitch.android.shared.ui.elements.span

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts an image loaded for a span into its UrlDrawable at the given height in pixels.
 */
@Suppress("DEPRECATION")
class GlideChatImageTarget(
    private val context: Context,
    private val urlDrawable: UrlDrawable,
    private val heightPx: Int
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        urlDrawable.setDrawable(resource, heightPx)
    }
}
