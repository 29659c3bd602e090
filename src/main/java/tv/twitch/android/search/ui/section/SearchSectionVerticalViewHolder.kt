/*
 * Row view for related live channels, built from a thumbnail delegate and an info delegate. Both
 * delegates are added once to their containers at construction and reused for every item bound
 * later. On each bind, a RelatedStream display item is built from the bound
 * SearchSectionRelatedLiveChannelRecyclerItem and given to both delegates. A click on the
 * clickable root looks up the bound item at click time and pushes OnStreamClicked through that
 * item's own dispatcher.
 */
package tv.twitch.android.search.ui.section

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.search.R

class SearchSectionVerticalViewHolder(root: View) :
    AbstractTwitchRecyclerViewHolder(root) {

    private val topContainer: ViewGroup = root.findViewById(R.id.search_section_top_container)
    private val bottomContainer: ViewGroup = root.findViewById(R.id.search_section_bottom_container)
    private val clickableRoot: ViewGroup = root.findViewById(R.id.search_section_clickable_root_vertical)

    private val sectionItemThumbnailViewDelegate: SectionItemThumbnailViewDelegate =
        SectionItemThumbnailViewDelegate(itemView.context)
    private val sectionItemInfoViewDelegate =
        SectionItemInfoViewDelegate(itemView.context)

    init {
        topContainer.addView(sectionItemThumbnailViewDelegate.contentView)
        bottomContainer.addView(sectionItemInfoViewDelegate.contentView)

        // The position is read when the click happens, not captured at bind, so a row that has
        // moved reports where it is now; if no item of the expected class is found there, ?.run
        // skips the event.
        clickableRoot.setOnClickListener {
            val position = bindingAdapterPosition
            getBindingDataItem(SearchSectionRelatedLiveChannelRecyclerItem::class.java, position)?.run {
                eventDispatcher.pushEvent(
                    SearchSectionLiveRecyclerItem.LiveEvents.OnStreamClicked(
                        streamResponse = model,
                        displayedTags = sectionItemInfoViewDelegate.displayedTags,
                        position = position,
                        transitionView = sectionItemThumbnailViewDelegate.thumbnail
                    )
                )
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        // When the conversion gives null, nothing is bound and both delegates keep whatever they
        // showed before.
        to(item, SearchSectionRelatedLiveChannelRecyclerItem::class.java)?.apply {
            val sectionDataItem = SearchSectionViewHolder.Item.RelatedStream(
                model = this.model.streamModel,
                requestId = this.model.searchTrackingInfo.requestId,
                streamBadgeTextResId = streamBadgeTextResId,
                blurThumbnailPreview = shouldBlurThumbnail
            )
            sectionItemInfoViewDelegate.bind(sectionDataItem)
            sectionItemThumbnailViewDelegate.bind(sectionDataItem)
        }
    }
}
