/*
 * Shows an emote as a movable sticker on a story: create builds a small ImageView and an item
 * whose size cap is derived from the given size, and construction immediately starts a Glide load
 * of emoteUrl into that view. When the drawable arrives, the listener recomputes the item's bounds
 * and redraws the view.
 */
package tv.twitch.android.shared.stories.interactive.emote

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveItemType
import tv.twitch.android.shared.ui.elements.GlideHelper

class InteractiveEmoteItem(
    private val imageView: ImageView,
    private val context: Context,
    val emoteModel: EmoteModel,
    val emoteUrl: String,
    private val maxSize: Float,
    info: InteractiveItem.InteractiveItemInfo
) : InteractiveItem(imageView, info) {

    init {
        // The load starts during construction, so every instance issues its own request and the
        // bounds update may arrive later, on Glide's callback.
        loadEmote()
    }

    private fun loadEmote() {
        val listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide finish the failure itself, so the target still
                // receives its failure callback.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The bounds depend on the loaded drawable, so they are refreshed here and then
                // the view is invalidated to redraw with them.
                updateBoundsInfo()
                imageView.invalidate()
                // False leaves Glide to set the drawable into the ImageView as usual.
                return false
            }
        }

        val options = GlideHelper.createDefaultRequestOptions(
            context,
            emoteUrl,
            GlideHelper.RequestOptionsBundle(
                null,
                true,
                true,
                null,
                null,
                listener,
                GlideHelper.DisplayMode.NORMAL,
                false
            )
        )
        options.into(imageView)
    }

    override val type: InteractiveItemType
        get() = InteractiveItemType.EmoteSticker(0)

    /**
     * maxSize is twice the size passed to create, and both dimensions share it.
     */
    override fun maxWidth() = maxSize

    override fun maxHeight() = maxSize

    companion object {
        // The image view is sized to a fifth of the given size
        private fun createImageView(context: Context, size: Int) =
            ImageView(context).apply {
                val finalSize = (size * 0.2f).toInt()
                layoutParams = ViewGroup.LayoutParams(finalSize, finalSize)
            }

        fun create(
            context: Context,
            location: PointF,
            size: Int,
            emoteModel: EmoteModel,
            emoteUrl: String
        ): InteractiveItem {
            // For size 500, the view is 100 by 100 pixels, the width and height cap is 1000, the
            // starting rectangle at location has zero width and height, rotation is capped at 0
            // degrees and the minimum zoom is 1.
            return InteractiveEmoteItem(
                createImageView(context, size),
                context,
                emoteModel,
                emoteUrl,
                size * 2f,
                InteractiveItemInfo(
                    createCenteredRect(location.x, location.y, 0f, 0f),
                    maxRotationDegree = 0f,
                    minZoom = 1f
                )
            )
        }
    }
}
