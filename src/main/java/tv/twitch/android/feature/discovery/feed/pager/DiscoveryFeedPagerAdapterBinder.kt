/*
 * Turns feed items into recycler rows and pushes them into the injected TwitchAdapter, either
 * replacing its contents or adding to them. Both setItems and appendData go through
 * maybeAppendEndOfContentItem, which maps each FeedItem by its type and, once the end of the page
 * is reached, adds one end-of-content row. Every such row shares a single event dispatcher, whose
 * stream endOfContentEvents exposes. The remaining methods remove a row by id or read the id,
 * family type or count of rows straight from the adapter.
 */
package tv.twitch.android.feature.discovery.feed.pager

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.discovery.feed.item.AdapterItemTypeProvider
import tv.twitch.android.feature.discovery.feed.item.DiscoveryFeedAdRecyclerItem
import tv.twitch.android.feature.discovery.feed.item.DiscoveryFeedContentRecyclerItem
import tv.twitch.android.feature.discovery.feed.item.DiscoveryFeedDisplayAdRecyclerItem
import tv.twitch.android.feature.discovery.feed.item.DiscoveryFeedEndOfContentRecyclerItem
import tv.twitch.android.feature.discovery.feed.item.FeedItemPresenterCoordinator
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider
import tv.twitch.android.shared.in_feed_ads.dagger.InFeedVideoAdsExperimentHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedItemFamilyType

class DiscoveryFeedPagerAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter,
    private val presenterProvider: FeedItemPresenterCoordinator,
    private val transitionHelper: TransitionHelper,
    private val inFeedDisplayAdBitmapProvider: InFeedDisplayAdBitmapProvider,
    private val inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider,
    private val inFeedVideoAdsExperimentHelper: InFeedVideoAdsExperimentHelper
) {

    /**
     * One dispatcher is handed to every end-of-content row this binder creates, so one
     * subscription to endOfContentEvents hears from whichever row is on screen, across later
     * setItems and appendData calls.
     */
    private val endOfContentEventDispatcher = EventDispatcher<DiscoveryFeedEndOfContentRecyclerItem.Event>()

    /**
     * The end row always goes after the mapped items: three feed items with hasReachedEndOfPage
     * true give four rows, the last being the end marker, while false gives three.
     */
    private fun maybeAppendEndOfContentItem(items: List<FeedItem>, hasReachedEndOfPage: Boolean) =
        mapToRecyclerItems(items) + listOfNotNull(
            if (hasReachedEndOfPage) DiscoveryFeedEndOfContentRecyclerItem(endOfContentEventDispatcher) else null
        )

    private fun mapToRecyclerItems(items: List<FeedItem>): List<RecyclerAdapterItem> {
        val adapterItems = items.map {
            when (it) {
                is FeedItem.ContentItem -> DiscoveryFeedContentRecyclerItem(it, presenterProvider, transitionHelper)
                is FeedItem.DiscoveryFeedAdKey -> if (inFeedVideoAdsExperimentHelper.isExperimentActive()) {
                    DiscoveryFeedAdRecyclerItem(it, presenterProvider)
                } else {
                    DiscoveryFeedDisplayAdRecyclerItem(
                        it,
                        presenterProvider,
                        inFeedDisplayAdBitmapProvider,
                        inFeedDisplayAdHeightProvider
                    )
                }
                is FeedItem.BrandSurveyItem -> TODO("add recycler item for brand survey")
            }
        }
        return if (inFeedVideoAdsExperimentHelper.isExperimentActive()) {
            adapterItems
        } else {
            adapterItems.filterNot { it is DiscoveryFeedAdRecyclerItem }
        }
    }

    fun setItems(items: List<FeedItem>, hasReachedEndOfPage: Boolean) {
        adapter.setAdapterItems(maybeAppendEndOfContentItem(items, hasReachedEndOfPage))
    }

    /**
     * Each call with hasReachedEndOfPage true adds its own end-of-content row after the newly
     * added items, without looking at rows already in the adapter.
     */
    fun appendData(items: List<FeedItem>, hasReachedEndOfPage: Boolean) {
        adapter.addItems(maybeAppendEndOfContentItem(items, hasReachedEndOfPage))
    }

    fun clearData() {
        adapter.clear()
    }

    /**
     * Content rows match on their model's itemId, and other rows match only through
     * AdapterItemIdProvider. A row with neither gives a null id, which never equals the non-null
     * itemId, so such rows are never removed here.
     */
    fun removeItem(itemId: String) {
        adapter.removeItem { item ->
            val id = if (item is DiscoveryFeedContentRecyclerItem) {
                item.model.itemId
            } else {
                (item as? AdapterItemIdProvider)?.itemIdentifier
            }
            itemId == id
        }
    }

    /**
     * Returns null for any row that does not implement AdapterItemTypeProvider, and
     * itemIdAtPosition below does the same for AdapterItemIdProvider.
     */
    fun getFeedItemFamilyTypeAtPosition(position: Int): FeedItemFamilyType? = (adapter.getItemAtPosition(position) as? AdapterItemTypeProvider)?.feedItemFamilyType
    fun itemIdAtPosition(position: Int) = (adapter.getItemAtPosition(position) as? AdapterItemIdProvider)?.itemIdentifier
    fun itemCount() = adapter.itemCount

    fun endOfContentEvents(): Flowable<DiscoveryFeedEndOfContentRecyclerItem.Event> = endOfContentEventDispatcher.eventObserver()
}
