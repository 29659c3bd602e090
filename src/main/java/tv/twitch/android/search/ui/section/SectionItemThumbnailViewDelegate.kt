/*
 * Shows the thumbnail and corner label for one search result, which may be a category, channel,
 * stream, related stream or video. bind sends the item through two separate when-dispatches. The
 * first resizes and reconfigures the shared image widget for that kind of item. The second shows,
 * fills or hides the overlay text. Each thumbnail branch sets width, height, aspect ratio,
 * placeholder, fallback, display mode and URL again, so a reused view keeps nothing from an
 * earlier item.
 */
package tv.twitch.android.search.ui.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.search.R
import tv.twitch.android.shared.preview.blur.ObscuredNetworkImageWidget
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as CoreR

class SectionItemThumbnailViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {

    /**
     * Public, so callers can reach the image widget directly; every bind sets its size and image
     * again.
     */
    val thumbnail: ObscuredNetworkImageWidget = root.findViewById(R.id.thumbnail_image_view)

    /**
     * Label drawn over the thumbnail; its visibility, text and background change with the item
     * kind.
     */
    private val overlayTextView: TextView = root.findViewById(R.id.thumbnail_live_text)

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params and the caller must
     * attach the returned view.
     */
    constructor(context: Context, parent: ViewGroup? = null): this(
            context,
            LayoutInflater
                    .from(context)
                    .inflate(R.layout.search_section_item_thumbnail_view, parent, false)
    )

    /**
     * Category and Channel set GONE rather than leaving the label alone, so a reused view that
     * last showed a stream or video does not keep its old text.
     */
    private fun configureOverlayText(item: SearchSectionViewHolder.Item) {
        val overlayTextView = overlayTextView
        when(item) {
            is SearchSectionViewHolder.Item.Stream -> configureOverlayTextForVideo(item.streamBadgeTextResId)
            is SearchSectionViewHolder.Item.RelatedStream -> configureOverlayTextForVideo(item.streamBadgeTextResId)
            is SearchSectionViewHolder.Item.Video -> {
                overlayTextView.visibility = View.VISIBLE
                // Length in seconds is turned into an hours-minutes-seconds string, so 3725 is one
                // hour, two minutes and five seconds.
                overlayTextView.text = DateUtil.convertSecondsToHMS(item.model.length.toLong())
                overlayTextView.setBackgroundResource(R.drawable.vod_info_background)
            }
            is SearchSectionViewHolder.Item.Category, is SearchSectionViewHolder.Item.Channel -> {
                overlayTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Both stream kinds come here: text from the item's badge string resource, compound drawables
     * cleared by passing 0 for every side, and the live-indicator background.
     */
    private fun configureOverlayTextForVideo(@StringRes stringResId: Int) {
        val textView = overlayTextView
        textView.visibility = View.VISIBLE
        textView.text = textView.context.getString(stringResId)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        textView.setBackgroundResource(CoreR.drawable.live_indicator_type)
    }

    /**
     * Stream and related stream read the preview URL through a safe call, so a missing thumbnails
     * object passes null as the URL.
     */
    private fun configureThumbnail(item: SearchSectionViewHolder.Item) {
        when (item) {
            is SearchSectionViewHolder.Item.Category -> configureThumbnailForCategory(item)
            is SearchSectionViewHolder.Item.Channel -> configureThumbnailForChannel(item)
            is SearchSectionViewHolder.Item.Stream -> configureThumbnailForVideo(item.streamResponse.streamModel.streamUrlThumbnails?.preferredPreviewImageUrl, item.blurThumbnailPreview)
            is SearchSectionViewHolder.Item.RelatedStream -> configureThumbnailForVideo(item.model.streamUrlThumbnails?.preferredPreviewImageUrl, item.blurThumbnailPreview)
            is SearchSectionViewHolder.Item.Video -> configureThumbnailForVideo(item.model.thumbnailUrl, item.blurThumbnailPreview)
        }
    }

    private fun configureThumbnailForCategory(item: SearchSectionViewHolder.Item.Category) {
        thumbnail.apply {
            // layoutParams is mutated and then assigned back so the view takes up the new width.
            // Height wraps, so the aspect ratio set below fixes it.
            layoutParams = layoutParams.apply {
                width = context.resources.getDimensionPixelSize(CoreR.dimen.search_game_width)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setAspectRatio(AspectRatioUtils.getGameBoxArtAspectRatio(context))
            setPlaceholderResId(CoreR.drawable.ic_game_placeholder)
            setFallbackResId(CoreR.drawable.ic_game_placeholder)
            setImageDisplayMode(GlideHelper.DisplayMode.NORMAL)
            // Categories and videos pass the same true flag and ephemeral cache frequency.
            setImageURL(item.model.boxArtUrl, true, NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL)
        }
    }

    private fun configureThumbnailForChannel(item: SearchSectionViewHolder.Item.Channel) {
        thumbnail.apply {
            layoutParams = layoutParams.apply {
                width = context.resources.getDimensionPixelSize(CoreR.dimen.search_profile_width)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setAspectRatio(AspectRatioUtils.getAvatarAspectRatio(context))
            setPlaceholderResId(CoreR.drawable.user_placeholder_circular)
            setFallbackResId(R.drawable.ic_round_channel_fallback_thumbnail)
            setImageDisplayMode(GlideHelper.DisplayMode.CIRCLE_CROP)
            // Only the URL is passed here, so unlike the other kinds the widget's remaining
            // options stay at their defaults.
            setImageURL(item.channelResponse.channelModel.logo)
        }
    }

    private fun configureThumbnailForVideo(url: String?, blurred: Boolean) {
        thumbnail.apply {
            layoutParams = layoutParams.apply {
                width = context.resources.getDimensionPixelSize(CoreR.dimen.search_video_width)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setAspectRatio(AspectRatioUtils.getVideoAspectRatio(context))
            setPlaceholderResId(CoreR.drawable.ic_video_placeholder)
            setFallbackResId(CoreR.drawable.ic_video_placeholder)
            setImageDisplayMode(GlideHelper.DisplayMode.NORMAL)
            // Blurring follows the item's blurThumbnailPreview flag; categories and channels never
            // pass blurAndPrivatize.
            setImageURL(url, true, NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL, blurAndPrivatize = blurred)
        }
    }

    /**
     * Thumbnail and overlay setup touch different views and share no state.
     */
    fun bind(item: SearchSectionViewHolder.Item) {
        configureThumbnail(item)
        configureOverlayText(item)
    }
}
