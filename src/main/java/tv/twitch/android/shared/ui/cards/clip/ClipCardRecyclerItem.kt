/*
 * Shows a clip as a card in the shared video-card layout. The holder binds the width mode, bottom
 * info, duration, abbreviated view count, creation date and thumbnail. Click listeners are
 * attached once when the holder is built. They look up whichever ClipCardRecyclerItem is currently
 * bound, so they keep working after the view is recycled. The bottom info model is derived from
 * the clip once per item rather than on each bind.
 */
package tv.twitch.android.shared.ui.cards.clip

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.common.BottomInfoModel
import tv.twitch.android.shared.ui.cards.common.BottomInfoViewDelegate
import tv.twitch.android.shared.ui.cards.getFormattedCreatedAtString
import tv.twitch.android.shared.ui.cards.vod.VideoCardViewHolder
import tv.twitch.android.util.NumberFormatUtil

class ClipCardRecyclerItem(
    context: Context,
    model: ClipModel,
    private val clipCardClickedListener: ClipCardClickedListener?,
    private val experience: Experience = Experience.getInstance(),
    private val isStaticWidth: Boolean = true,
) : ModelRecyclerAdapterItem<ClipModel>(context, model) {

    override fun getViewHolderResId() = R.layout.video_card_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        ClipVideoCardViewHolder(view)
    }

    class ClipVideoCardViewHolder(view: View) : VideoCardViewHolder<ClipCardRecyclerItem>(view) {
        override fun getClazz() = ClipCardRecyclerItem::class.java

        /**
         * These listeners are set once per holder, not per bind, so they must fetch the bound item
         * at click time instead of capturing one.
         */
        init {
            bottomInfoViewDelegate.setViewsOnClickListener(object :
                BottomInfoViewDelegate.Listener {
                override fun onProfileClicked(channelName: String) {
                    getBindingDataItem(ClipCardRecyclerItem::class.java)?.clipCardClickedListener?.onChannelAvatarClicked(
                        channelName,
                    )
                }

                override fun onTagClicked(tag: Tag) {
                    // no-op
                }

                override fun onMoreOptionsClicked() {
                    // no-op
                }
            })

            root.setOnClickListener {
                // The position is read at click time and used both to find the bound item and as
                // the reported position.
                val position = bindingAdapterPosition
                val boundItem = getBindingDataItem(ClipCardRecyclerItem::class.java, position)
                boundItem?.run {
                    // The model, position and thumbnail view all come from the item bound at that
                    // position, or nothing is sent if no item is found.
                    clipCardClickedListener?.onClipClicked(model, position, thumbnail)
                }
            }
        }

        override
        fun onBindVideoDataItem(item: ClipCardRecyclerItem) {
            val context = itemView.context
            // Layout params are set on every bind because a recycled root may carry the other
            // mode's size. Static width uses the peek-based width with full height, and otherwise
            // the card fills the width and wraps its height.
            if (item.isStaticWidth) {
                val itemWidth = ViewUtil.widthForVideoContentWithPeek(item.experience, context)
                val layoutParams = RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT)
                root.layoutParams = layoutParams
            } else {
                root.layoutParams =
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            val clip = item.model
            bottomInfoViewDelegate.bind(item.bottomInfoModel)

            duration.text = DateUtil.convertSecondsToHMS(clip.duration)
            val viewCount = clip.viewCount.toInt()
            val viewCountFormatted = NumberFormatUtil.api24PlusLocalizedAbbreviation(viewCount)
            // The plural form is chosen from the raw integer count while the text shows the
            // abbreviated string. For example, a count of 1 picks the singular form, and a large
            // count picks the plural with its short form.
            viewCount.let {
                this.viewCount.text = context.resources.getQuantityString(
                    tv.twitch.android.core.strings.R.plurals.num_views,
                    it,
                    viewCountFormatted,
                )
            }
            date.text = clip.defaultAsset.getFormattedCreatedAtString()
            thumbnail.setImageURL(clip.defaultAsset.thumbnailUrl)
        }
    }

    /**
     * Built once from the model when the item is created, so every bind of this item reuses the
     * same bottom info.
     */
    private val bottomInfoModel = BottomInfoModel.fromClip(model)
}
