/*
 * Wraps one collection video as a recycler adapter item and binds it into a video card. The item
 * keeps the model, the optional click listener and the resume-watching source. The view holder
 * made by the generator reads these back from whichever item it is bound to, both when binding and
 * when clicked, so one holder can serve many items as it is recycled.
 */
package tv.twitch.android.feature.collections

import android.content.Context
import android.view.View
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R as TwitchStringsR
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.preview.blur.ObscuredNetworkImageWidget
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.shared.ui.cards.common.BottomInfoModel
import tv.twitch.android.shared.ui.cards.vod.VideoCardViewHolder
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.NumberFormatUtil

internal class CollectionItemRecyclerItem(
    context: Context,
    vodModel: VodModel,
    private val listener: CollectionItemClickedListener?,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
) : ModelRecyclerAdapterItem<VodModel>(context, vodModel) {

    override fun getViewHolderResId(): Int =
        R.layout.video_card_recycler_item

    /**
     * This is built once per item at construction, so rebinding a recycled holder to the same item
     * reuses it.
     */
    private val bottomInfoModel: BottomInfoModel = BottomInfoModel.fromCollectionItem(vodModel)

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { CollectionVideoCardViewHolder(it) }

    class CollectionVideoCardViewHolder(view: View) : VideoCardViewHolder<CollectionItemRecyclerItem>(view) {
        init {
            // The listener is attached once per holder. It looks up the item at click time from
            // bindingAdapterPosition, so a recycled holder reports the item it currently shows. If
            // no item is found, the click is ignored.
            root.setOnClickListener {
                val position = bindingAdapterPosition
                getBindingDataItem(CollectionItemRecyclerItem::class.java, position)?.let { item ->
                    item.listener?.onCollectionItemClicked(item.model, position, thumbnail)
                }
            }
        }

        override fun getClazz(): Class<CollectionItemRecyclerItem> =
            CollectionItemRecyclerItem::class.java

        private fun setupOverlays(vodModel: VodModel) {
            duration.text = DateUtil.convertSecondsToHMS(vodModel.length.toLong())
            // The view count is narrowed to Int. The same value selects the plural form and is
            // formatted as the abbreviated number shown in that string.
            val viewCountInt: Int = vodModel.views.toInt()
            val viewCountFormatted = NumberFormatUtil.api24PlusLocalizedAbbreviation(viewCountInt)
            viewCount.text = itemView.context.resources.getQuantityString(
                    TwitchStringsR.plurals.num_views, viewCountInt, viewCountFormatted
            )
            date.text = vodModel.getRelativeDate(itemView.context)
        }

        override fun onBindVideoDataItem(item: CollectionItemRecyclerItem) {
            val vodModel = item.model
            bottomInfoViewDelegate.bind(item.bottomInfoModel)
            thumbnail.setImageURL(vodModel.largePreviewUrl)
            // A null position, meaning no watch history, counts as 0, so the progress bar is
            // hidden.
            val watchedPosition = item.resumeWatchingFetcher.getLastWatchedPositionInSecondsForVod(vodModel) ?: 0

            // The bar's max is the video length and its progress is the watched seconds; for
            // example, 120 of 600 fills a fifth. INVISIBLE rather than GONE keeps the bar's space,
            // so cards lay out the same with or without progress.
            if (watchedPosition > 0) {
                progressWatchedSeekBar.max = vodModel.length
                progressWatchedSeekBar.progress = watchedPosition
                progressWatchedSeekBar.visibility = View.VISIBLE
            } else {
                progressWatchedSeekBar.visibility = View.INVISIBLE
            }
            setupOverlays(vodModel)
        }
    }
}
