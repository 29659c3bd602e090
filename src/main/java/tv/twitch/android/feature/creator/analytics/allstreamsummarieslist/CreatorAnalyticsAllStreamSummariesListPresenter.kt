/*
 * Shows a list of stream summaries. On attach the view delegate receives adapterBinder's adapter.
 * A fixed four-item list is then bound into that adapter and Loaded is pushed. After that, each
 * item click prints the clicked item's date and time interval. Pushed states reach the view
 * delegate's render.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class CreatorAnalyticsAllStreamSummariesListPresenter @Inject constructor(
    private val adapterBinder: CreatorAnalyticsAllStreamSummariesListAdapterBinder,
) : RxPresenter<
    CreatorAnalyticsAllStreamSummariesListPresenter.State,
    CreatorAnalyticsAllStreamSummariesListViewDelegate>() {

    init {
        renderViewOnStateChange()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()
        object Loaded : State()
        object Error : State()
        object Empty : State()
    }

    /**
     * Flowable.just emits once, so doOnNext binds once, and switchMap then keeps only the click
     * stream for the life of the subscription.
     */
    private fun bindData() {
        directSubscribe(
            Flowable.just(mockData)
                .doOnNext {
                    bind(it)
                }
                .switchMap { adapterBinder.observeItemClicks() }
        ) {
            println("${it.broadcastDate}\n${it.timeInterval}")
        }
    }

    private fun bind(list: List<CreatorAnalyticsAllStreamSummariesListItemModel>) {
        adapterBinder.bind(list)
        pushState(State.Loaded)
    }

    override fun attach(viewDelegate: CreatorAnalyticsAllStreamSummariesListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.twitchAdapter)
        bindData()
    }

    /**
     * This is initialized after the init block runs, but bindData reads it only from attach, after
     * construction ends, so it is set by then.
     */
    private val mockData = listOf(
        CreatorAnalyticsAllStreamSummariesListItemModel("Tuesday, May 2", "1:15 PM - 2:30 PM"),
        CreatorAnalyticsAllStreamSummariesListItemModel("Wednesday, May 3", "2:15 PM - 3:30 PM"),
        CreatorAnalyticsAllStreamSummariesListItemModel("Thursday, May 4", "4:15 PM - 5:30 PM"),
        CreatorAnalyticsAllStreamSummariesListItemModel("Friday, May 5", "6:15 PM - 7:30 PM")
    )
}
