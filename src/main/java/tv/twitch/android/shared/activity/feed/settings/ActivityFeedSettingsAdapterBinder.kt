/*
 * Turns a list of filter-category settings into toggle rows, one per entry and in the same order,
 * and hands them to the shared adapter. Every row gets the same event dispatcher, so a toggle on
 * any row arrives on the one stream returned by eventObserver.
 */
package tv.twitch.android.shared.activity.feed.settings

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.activityfeed.ui.getDisplayName
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowRecyclerItem
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowValueToggled

/**
 * Binds activity feed filter settings to an adapter as toggle rows
 */
class ActivityFeedSettingsAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<ToggleRowValueToggled<ActivityFeedFilterCategory>>
) {
    /**
     * Subscribers receive toggle events from the rows built by setActivityFeedSettings; each row's
     * data model is its filter category.
     */
    fun eventObserver(): Flowable<ToggleRowValueToggled<ActivityFeedFilterCategory>> = eventDispatcher.eventObserver()

    fun setActivityFeedSettings(activityFeedSettings: List<ActivityFeedSettingsValue>) {
        /**
         * This function creates toggles for each of the settings
         */
        val adapterItems = activityFeedSettings.map { activityFeedItem ->
            ToggleRowModel(
                primaryText = activityFeedItem.filterCategory.getDisplayName().getString(context),
                dataModel = activityFeedItem.filterCategory,
                toggleState = activityFeedItem.isChecked
            )
        }.map { model -> ToggleRowRecyclerItem(context, model, eventDispatcher) { it } }
        // The whole list is built before this single call, so an empty settings list passes an
        // empty list.
        adapter.setAdapterItems(adapterItems)
    }
}
