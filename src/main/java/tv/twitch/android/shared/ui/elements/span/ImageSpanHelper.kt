package tv.twitch.android.shared.ui.elements.span

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * Turns image urls into spans.
 */
class ImageSpanHelper @Inject constructor() {

    /**
     * The span is returned at once, empty; the image fills it when it has loaded.
     */
    fun imageUrlToSpan(activity: Activity, url: String): CenteredImageSpan {
        val drawable = UrlDrawable(url)
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            IMAGE_HEIGHT_DP,
            Resources.getSystem().displayMetrics
        ).toInt()
        Glide.with(activity).load(url).into(GlideChatImageTarget(activity, drawable, heightPx))
        return CenteredImageSpan(drawable)
    }

    private companion object {
        const val IMAGE_HEIGHT_DP = 24f
    }
}
