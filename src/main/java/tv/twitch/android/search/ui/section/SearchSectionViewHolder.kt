/*
 * Renders one row of search section results by placing a thumbnail view delegate and an info view
 * delegate side by side in the row. Both delegates are created and attached once in init; each
 * time the adapter binds a row, both are rebound from the same data item built by the bound
 * SearchSectionRecyclerItem. Clicks go back to that recycler item, along with the info delegate's
 * displayed tags and the thumbnail view.
 */
package tv.twitch.android.search.ui.section

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.search.R
import tv.twitch.android.shared.search.pub.model.SectionResponse

class SearchSectionViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
    private val leftContainer: ViewGroup
    private val rightContainer: FrameLayout
    private val clickableRoot: LinearLayout
    private val sectionItemInfoViewDelegate: SectionItemInfoViewDelegate
    private val sectionItemThumbnailViewDelegate: SectionItemThumbnailViewDelegate

    /**
     * Any item that is not a SearchSectionRecyclerItem is skipped, so the delegates keep whatever
     * they showed from the previous bind.
     */
    override fun onBindDataItem(item: RecyclerAdapterItem) {
        (item as? SearchSectionRecyclerItem)?.let {
            val dataItem = it.createSectionDataItem(absoluteAdapterPosition)
            sectionItemInfoViewDelegate.bind(dataItem)
            sectionItemThumbnailViewDelegate.bind(dataItem)
        }
    }

    /**
     * Each variant holds the data for one kind of search result. Every variant except
     * RelatedStream also carries an EventDispatcher typed to its own recycler item's events.
     */
    sealed class Item {
        data class Channel(
            val channelResponse: SectionResponse.Channel,
            val followButtonEnabled: Boolean,
            val absolutePosition: Int,
            val eventDispatcher: EventDispatcher<SearchSectionChannelRecyclerItem.ChannelEvents>
        ) : Item()

        data class Category(
            val model: GameModel,
            val requestId: String,
            val eventDispatcher: EventDispatcher<SearchSectionCategoryRecyclerItem.CategoryEvents>
        ) : Item()

        /**
         * Because requestId is private it can't be read from outside, but as a constructor
         * property it still counts in equals, hashCode and copy.
         */
        data class RelatedStream(
            val model: StreamModel,
            private val requestId: String,
            val streamBadgeTextResId: Int,
            val blurThumbnailPreview: Boolean
        ) : Item()

        data class Video(
            val model: VodModel,
            val requestId: String,
            val blurThumbnailPreview: Boolean,
            val eventDispatcher: EventDispatcher<SearchSectionVideoRecyclerItem.VideoEvents>
        ) : Item()

        data class Stream(
            val streamResponse: SectionResponse.Live,
            val position: Int,
            val requestId: String,
            val streamBadgeTextResId: Int,
            val blurThumbnailPreview: Boolean,
            val eventDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents>
        ) : Item()
    }

    init {
        leftContainer = root.findViewById(R.id.left_container)
        rightContainer = root.findViewById(R.id.right_container)
        clickableRoot = root.findViewById(R.id.search_section_click_target)
        sectionItemInfoViewDelegate = SectionItemInfoViewDelegate(itemView.context)
        sectionItemThumbnailViewDelegate = SectionItemThumbnailViewDelegate(itemView.context)
        leftContainer.addView(sectionItemThumbnailViewDelegate.contentView)
        rightContainer.addView(sectionItemInfoViewDelegate.contentView)

        // The position is read when the click happens, not captured at bind time, so the lookup
        // finds the row's current item. If no SearchSectionRecyclerItem is found there, the safe
        // call drops the click.
        clickableRoot.setOnClickListener {
            val itemPosition = bindingAdapterPosition
            getBindingDataItem(SearchSectionRecyclerItem::class.java, itemPosition)?.onViewClicked(
                sectionItemInfoViewDelegate.displayedTags,
                itemPosition,
                sectionItemThumbnailViewDelegate.thumbnail
            )
        }
    }
}
