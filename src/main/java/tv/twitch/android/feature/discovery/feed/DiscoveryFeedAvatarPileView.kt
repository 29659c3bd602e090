/*
 * Stacks circular avatar images in a horizontal overlapping pile inside a FrameLayout, loading
 * each image with Glide. setAvatars stores the URLs and count, then rebuilds every child view.
 */
package tv.twitch.android.feature.discovery.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bumptech.glide.Glide

class DiscoveryFeedAvatarPileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs) {
    private var avatarCount = 0
    private var urls: List<String?> = emptyList()

    private var offsetDp = 8f

    private fun populateAvatars() {
        // Clearing first means each call replaces the pile rather than adding to it.
        removeAllViews()

        val density = resources.displayMetrics.density
        // With density 2.0, 8 dp becomes 16 px, so avatar 2 is shifted 32 px from the start.
        val offsetInPx = (offsetDp * density).toInt()

        val avatarSizePx =
            resources.getDimensionPixelSize(tv.twitch.android.core.ui.kit.R.dimen.avatar_size_small)

        val borderSizePx =
            resources.getDimensionPixelSize(R.dimen.discovery_feed_stories_facepile_border)

        // Added last to first so the first avatar ends up on top
        for (index in (0 until avatarCount).reversed()) {
            CircularImageViewWithBorder(context).also {
                val offset = offsetInPx * index
                // Each child is the avatar size plus one border width square, with a border-width
                // margin on every side and the index offset added to the start margin.
                it.layoutParams = LayoutParams(
                    avatarSizePx + borderSizePx,
                    avatarSizePx + borderSizePx
                ).apply { setMargins(offset + borderSizePx, borderSizePx, borderSizePx, borderSizePx) }
                Glide
                    .with(it)
                    .load(urls.getOrNull(index))
                    .circleCrop()
                    .placeholder(R.drawable.discovery_feed_avatar_pile_placeholder)
                    .into(it)
                addView(it)
            }
        }
    }

    fun setAvatars(urls: List<String?>, avatarCount: Int) {
        // Both fields must be set before populateAvatars runs, because it reads them to size and
        // fill the pile.
        this.urls = urls
        this.avatarCount = avatarCount
        populateAvatars()
    }
}
