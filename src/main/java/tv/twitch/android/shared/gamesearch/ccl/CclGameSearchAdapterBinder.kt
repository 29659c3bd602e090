package tv.twitch.android.shared.gamesearch.ccl

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel

/**
 * Fills the content classification search list with one compact row per category and reports the
 * tapped category.
 */
class CclGameSearchAdapterBinder @Inject constructor(
    private val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<ContentClassificationCategoryModel>
) {
    fun getAdapter(): TwitchAdapter = adapter

    /**
     * Replaces the rows with the given categories; returns false when there are none.
     */
    fun maybeBindGameList(categories: List<ContentClassificationCategoryModel>): Boolean {
        adapter.setAdapterItems(categories.map { CclCompactCategoryRecyclerItem(it, eventDispatcher) })
        return categories.isNotEmpty()
    }

    fun observeGameSelectEvent(): Flowable<ContentClassificationCategoryModel> = eventDispatcher.eventObserver()
}
