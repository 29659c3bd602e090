package tv.twitch.android.feature.discovery.feed.item

import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.in_feed_ads.item.FeedAdItemPresenter
import tv.twitch.android.shared.in_feed_ads.item.FeedDisplayAdItemPresenter
import tv.twitch.android.shared.viewer.pub.FeedItemFamilyType

/**
 * A cache of presenter for each item in the feed. We need this so that when an item is rebound, we
 * do not create duplicate presenter. This class is also responsible for propagating lifecycle
 * events to the individual presenters.
 */
class FeedItemPresenterCoordinator @Inject constructor(
    private val feedContentItemPresenterProvider: Provider<FeedContentItemPresenter>,
    private val feedDisplayAdItemPresenterProvider: Provider<FeedDisplayAdItemPresenter>,
    private val feedAdItemPresenterProvider: Provider<FeedAdItemPresenter>
) : BasePresenter() {

    private val feedContentItemPresenters = mutableMapOf<String, FeedContentItemPresenter>()
    private val feedDisplayAdItemPresenters = mutableMapOf<String, FeedDisplayAdItemPresenter>()
    private val feedAdItemPresenters = mutableMapOf<String, FeedAdItemPresenter>()

    /**
     * We want to keep track of which item in the list is visible. This will be updated in
     * setActivePresenter()
     */
    private var activeItemId: String = ""

    /**
     * Retrieves a cached presenter for an item in the feed by id.
     */
    fun getFeedContentItemPresenterForItemId(itemId: String): FeedContentItemPresenter {
        // getOrPut creates a presenter only on the first lookup of an id, so rebinding the same id
        // returns the same instance.
        return feedContentItemPresenters.getOrPut(itemId) {
            feedContentItemPresenterProvider.get()
        }
    }

    /**
     * Retrieves a cached presenter for an item in the feed by id.
     */
    fun getFeedDisplayAdItemPresenterForItemId(itemId: String): FeedDisplayAdItemPresenter {
        return feedDisplayAdItemPresenters.getOrPut(itemId) {
            feedDisplayAdItemPresenterProvider.get()
        }
    }

    /**
     * Retrieves a cached presenter for an item in the feed by id.
     */
    fun getFeedAdItemPresenterForItemId(itemId: String): FeedAdItemPresenter {
        return feedAdItemPresenters.getOrPut(itemId) {
            feedAdItemPresenterProvider.get()
        }
    }

    /**
     * Removes the presenter for the given item from the cache when it is unbound from a view,
     * unless it is still active.
     */
    fun onItemRecycled(itemId: String) {
        // An id is looked up in all three maps in turn, and returning early while one presenter
        // stays active leaves any presenter for the same id in a later map untouched.
        feedContentItemPresenters.remove(itemId)?.apply {
            onViewDetached()
            // If another view is still attached to this presenter, then prevent from unbinding
            if (isActive()) {
                // The presenter is put back under the same id so that a later rebind gets this
                // instance and no second one is created.
                feedContentItemPresenters[itemId] = this
                return
            } else {
                onDestroy()
            }
        }

        feedDisplayAdItemPresenters.remove(itemId)?.apply {
            onViewDetached()
            // If another view is still attached to this presenter, then prevent from unbinding
            if (isActive()) {
                feedDisplayAdItemPresenters[itemId] = this
                return
            } else {
                onDestroy()
            }
        }

        feedAdItemPresenters.remove(itemId)?.apply {
            onViewDetached()
            // If another view is still attached to this presenter, then prevent from unbinding
            if (isActive()) {
                feedAdItemPresenters[itemId] = this
                return
            } else {
                onDestroy()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The maps are not cleared here, so a later lookup by id would return an already destroyed
        // presenter.
        feedContentItemPresenters.forEach {
            it.value.onDestroy()
        }
        feedDisplayAdItemPresenters.forEach {
            it.value.onDestroy()
        }
        feedAdItemPresenters.forEach {
            it.value.onDestroy()
        }
    }

    /**
     * Only the presenter for activeItemId is touched, and an id with no cached presenter in a map
     * is skipped there.
     */
    fun onPause() {
        feedContentItemPresenters[activeItemId]?.onInactive()
        feedDisplayAdItemPresenters[activeItemId]?.onInactive()
        feedAdItemPresenters[activeItemId]?.onInactive()
    }

    fun onResume() {
        feedContentItemPresenters[activeItemId]?.onActive()
        feedDisplayAdItemPresenters[activeItemId]?.onActive()
        feedAdItemPresenters[activeItemId]?.onActive()
    }

    /**
     * Indicate to the Coordinator that the given presenter is active. Features are by default
     * inactive when created and must explicitly signal that they are active via this API. Features
     * can start/stop their loading logic depending here and not in onResume/onPause only.
     */
    fun setActivePresenter(itemId: String, type: FeedItemFamilyType?) {
        // While the coordinator is inactive, only the id is recorded, and onResume later activates
        // the presenter cached under it.
        if (!isActive()) {
            // coordinator not active yet, will set the active presenter later during onResume
            activeItemId = itemId
        } else if (itemId != activeItemId && type != null) {
            when (type) {
                FeedItemFamilyType.CONTENT -> getFeedContentItemPresenterForItemId(itemId).onActive()
                FeedItemFamilyType.DISPLAY_AD -> getFeedDisplayAdItemPresenterForItemId(itemId).onActive()
                FeedItemFamilyType.AD -> getFeedAdItemPresenterForItemId(itemId).onActive()
                else -> {
                }// Do nothing
            }

            // pause all other item's presenters (as only one will be active)
            onPause()
            activeItemId = itemId
        }
    }
}
