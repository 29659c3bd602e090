/*
 * Turns activity feed items into recycler rows in a `TwitchAdapter`. Each row gets the view model
 * built by `ActivityFeedModelFactory` and the one shared event dispatcher. Clicks from any row
 * therefore come out through `eventObserver`. Incremental adds may trim the list to the configured
 * limit.
 */
package tv.twitch.android.shared.activityfeed.ui

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel

class ActivityFeedAdapterBinder @Inject constructor(
    private val activityFeedConfiguration: ActivityFeedConfiguration,
    private val activityFeedModelFactory: ActivityFeedModelFactory,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<ActivityFeedClickEvent>,
) {

    fun addActivityFeedEvent(item: ActivityFeedItemModel) {
        adapter.addItem(
            ActivityFeedRecyclerItem(
                activityFeedModelFactory.parseActivityFeedItemModel(item),
                eventDispatcher
            )
        )
        // A null limit means no cap. With a limit of 50, adding the 51st item makes `itemCount`
        // 51, which is over 50, so the row at index 0 is removed. Only one row is removed per add.
        if (activityFeedConfiguration.displayedItemsLimit != null &&
            adapter.itemCount > activityFeedConfiguration.displayedItemsLimit
        ) {
            adapter.removeItemAtIndex(0)
        }
    }

    fun eventObserver(): Flowable<ActivityFeedClickEvent> {
        return eventDispatcher.eventObserver()
    }

    /**
     * Replaces all adapter rows with the mapped list, and no `displayedItemsLimit` trimming is
     * done here.
     */
    fun setActivityFeedEvents(items: List<ActivityFeedItemModel>) {
        adapter.setAdapterItems(items.map {
            ActivityFeedRecyclerItem(
                activityFeedModelFactory.parseActivityFeedItemModel(it),
                eventDispatcher
            )
        })
    }
}
