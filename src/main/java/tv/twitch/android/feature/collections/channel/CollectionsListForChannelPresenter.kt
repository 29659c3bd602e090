/*
 * Shows a channel's collections in a paged list and opens one when it is tapped.
 * attachViewDelegate wires the adapter and a scroll listener that loads the next page, while
 * onActive clears the list and reloads when the fetcher asks for a refresh. Both paths go through
 * fetchCollections, which binds results and sets finishedInitialCollectionsRequest after the first
 * answer, success or failure. That flag makes view events tracked on the first answer and on each
 * later activation.
 */
package tv.twitch.android.feature.collections.channel

import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.CollectionsRouter
import tv.twitch.android.shared.collections.pub.CollectionsQueryResponse
import tv.twitch.android.shared.ui.cards.collection.CollectionRecyclerItem
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.util.ToastUtil

class CollectionsListForChannelPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val channel: ChannelInfo,
    private val adapterBinder: CollectionsListAdapterBinder,
    private val collectionsFetcher: CollectionsListFetcher,
    private val tracker: CollectionsListTracker,
    private val toastUtil: ToastUtil,
    private val collectionsRouter: CollectionsRouter
) : BasePresenter() {
    /**
     * False until the first fetch since the last clear has answered; clearContent resets it and
     * both subscribe callbacks set it.
     */
    private var finishedInitialCollectionsRequest: Boolean = false
    private var viewDelegate: ContentListViewDelegate? = null

    /**
     * Clear current content, but don't reset subscriptions state.
     */
    private fun clearContent() {
        finishedInitialCollectionsRequest = false
        adapterBinder.clear()
    }

    /**
     * Subscribes at once and returns the Disposable for the caller to register; a Maybe that
     * completes with no value reaches the empty third callback, so nothing is bound and the
     * progress view stays.
     */
    private fun fetchCollections(
        collectionsSource: Maybe<CollectionsQueryResponse>
    ): Disposable =
        collectionsSource.subscribe(
            {
                adapterBinder.bindCollections(it.collections, mCollectionListener)
                if (!finishedInitialCollectionsRequest) {
                    tracker.trackViewEvents()
                }
                finishedInitialCollectionsRequest = true
                viewDelegate?.hideProgress()
            },
            {
                // A failed first load still counts as finished, so view events are tracked once
                // here too.
                if (!finishedInitialCollectionsRequest) {
                    tracker.trackViewEvents()
                }
                finishedInitialCollectionsRequest = true
                viewDelegate?.hideProgress()
                viewDelegate?.showError()
                toastUtil.showToast(R.string.network_error)
            },
            { }
        )

    fun attachViewDelegate(viewDelegate: ContentListViewDelegate) {
        viewDelegate.setAdapter(adapterBinder.adapter)
        // Each scroll callback requests the next page; the Int channel id is widened to Long for
        // the fetcher.
        viewDelegate.setOnScrollListener { autoDispose(fetchCollections(collectionsFetcher.fetchMore(channel.id.toLong()))) }
        this.viewDelegate = viewDelegate
    }

    /**
     * Logs the tap with its list position and collection id, then routes to that collection.
     */
    private val mCollectionListener = CollectionRecyclerItem.CollectionListener { collection, position ->
        tracker.trackCollectionTapped(position, collection.id)
        collectionsRouter.showCollections(activity, collection)
    }

    override fun onActive() {
        super.onActive()
        if (finishedInitialCollectionsRequest) {
            tracker.trackViewEvents()
        }
        if (collectionsFetcher.shouldRefresh()) {
            clearContent()
            addDisposable(fetchCollections(collectionsFetcher.fetch(channel.id.toLong())))
        }
    }
}
