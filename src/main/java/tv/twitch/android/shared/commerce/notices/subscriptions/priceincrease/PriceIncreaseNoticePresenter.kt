/*
 * Drives a dismissible notice that lists subscriptions affected by a price increase and pages in
 * more rows on request. A call to show seeds the fetcher's cursor, formats an optional start date
 * and pushes an event. The state machine turns each event into a new state plus actions, and
 * actionHandler carries those actions out. Each UpdateView rebuilds the adapter from scratch,
 * grouping subscriptions by month interval under matching sub-headers. Fetched pages are appended
 * only while the notice is Visible; OK marks the notice as seen, drops the fetch disposable and
 * calls the dismiss listener.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import androidx.annotation.VisibleForTesting
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.commerce.notices.network.model.PriceChangeNoticeSubHeader
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeParcelableSubs
import tv.twitch.android.shared.commerce.notices.network.priceincrease.PriceIncreaseNoticeSubscriptionsFetcher
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async

class PriceIncreaseNoticePresenter @Inject constructor(
        private val subsAdapterBinder: SubsAdapterBinder,
        private val priceIncreaseNoticeSubscriptionsFetcher: PriceIncreaseNoticeSubscriptionsFetcher,
        private val priceIncreaseNoticePreferenceFile: PriceIncreaseNoticePreferenceFile,
        private val savantValueProvider: SavantValueProvider,
        private val coreDateUtil: CoreDateUtil
) : RxPresenter<PriceIncreaseNoticePresenter.State, PriceIncreaseNoticeViewDelegate>() {

    /**
     * Holds the current page fetch. fetchData disposes an unfinished one before replacing it, so
     * an older request's result stops reaching the state machine.
     */
    private var priceIncreaseNoticeSubscriptionsFetcherDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Invoked only by the DismissNotice action; while it is null, dismissing changes only the
     * state.
     */
    private var dismissListener: (() -> Unit)? = null

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Hidden : State()
        /**
         * benefits grows as each fetched page is appended. noticeStartDate is null when no start
         * time is configured or it can't be parsed.
         */
        data class Visible(
                val benefits: Array<PriceIncreaseNoticeParcelableSubs>,
                val noticeStartDate: String?,
                val priceChangeSubHeaders: Array<PriceChangeNoticeSubHeader>
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object OKButtonClick : View()
            object FetchMoreData : View()
        }

        data class ViewUpdateRequested(
                val benefits: Array<PriceIncreaseNoticeParcelableSubs>,
                val noticeStartDate: String?,
                val priceChangeSubHeaders: Array<PriceChangeNoticeSubHeader>
        ) : Event()

        /**
         * The benefits arrive already mapped to parcelable form by fetchData.
         */
        data class OnFetchDataSuccess(val benefits: Array<PriceIncreaseNoticeParcelableSubs>) : Event()
        /**
         * processStateUpdates has no branch for this, so it falls into else and leaves the state
         * unchanged with no action.
         */
        object OnFetchDataFailure : Event()
    }

    sealed class Action : PresenterAction {
        data object DismissNotice : Action()
        data object UpdateNoticeSeenStatus : Action()
        data class UpdateView(
                val benefits: Array<PriceIncreaseNoticeParcelableSubs>,
                val priceChangeSubHeaders: Array<PriceChangeNoticeSubHeader>
        ) : Action()

        data object FetchData : Action()
    }

    private val stateMachine = StateMachine(
            initialState = State.Init,
            stateUpdater = ::processStateUpdates,
            actionHandler = ::actionHandler
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // View events go into the same state machine as the internal fetch and show events.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
    }

    @VisibleForTesting
    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.UpdateView -> updateAdapter(action.benefits, action.priceChangeSubHeaders)
            Action.UpdateNoticeSeenStatus -> priceIncreaseNoticePreferenceFile.hasSeenPriceIncreaseNotice = true
            Action.DismissNotice -> {
                priceIncreaseNoticeSubscriptionsFetcherDisposable = null
                dismissListener?.invoke()
            }
            Action.FetchData -> {
                // Once the fetcher reports no more pages, further FetchMoreData events do nothing.
                if (priceIncreaseNoticeSubscriptionsFetcher.hasMoreToFetch()) {
                    fetchData()
                }
            }
        }
    }

    private fun fetchData() {
        // takeIf skips dispose on a disposable that has already finished or been disposed.
        priceIncreaseNoticeSubscriptionsFetcherDisposable?.takeIf { !it.isDisposed }?.dispose()
        priceIncreaseNoticeSubscriptionsFetcherDisposable =
            priceIncreaseNoticeSubscriptionsFetcher.fetchSubscriptions().async().subscribe({
                // Converts each fetched item to parcelable form before pushing, so the state only
                // ever holds parcelable subscriptions.
                stateMachine.pushEvent(Event.OnFetchDataSuccess(it.map { it.toParcelable() }.toTypedArray()))
            }, {
                stateMachine.pushEvent(Event.OnFetchDataFailure)
            })
    }

    @VisibleForTesting
    internal fun processStateUpdates(currentState: State, event: Event): StateAndAction<State, Action> {
        // ViewUpdateRequested and OKButtonClick apply whatever the current state is. FetchMoreData
        // and fetch results act only in Visible, so a page that lands after dismissal is
        // discarded. On success, the combined old-plus-new array is both stored and sent to
        // UpdateView, because updateAdapter redraws the full list.
        return when (event) {
            is Event.ViewUpdateRequested -> State.Visible(event.benefits, event.noticeStartDate, event.priceChangeSubHeaders) +
                    Action.UpdateView(event.benefits, event.priceChangeSubHeaders)

            is Event.View.OKButtonClick -> State.Hidden + Action.UpdateNoticeSeenStatus + Action.DismissNotice

            is Event.View.FetchMoreData ->
                when (currentState) {
                    is State.Visible -> currentState + Action.FetchData
                    else -> currentState.noAction()
                }

            is Event.OnFetchDataSuccess ->
                when (currentState) {
                    is State.Visible -> currentState.copy(benefits = currentState.benefits + event.benefits) +
                            Action.UpdateView(currentState.benefits + event.benefits, currentState.priceChangeSubHeaders)

                    else -> currentState.noAction()
                }

            else -> currentState.noAction()
        }
    }

    private fun updateAdapter(benefits: Array<PriceIncreaseNoticeParcelableSubs>, priceChangeSubHeaders: Array<out PriceChangeNoticeSubHeader>) {
        // sortedBy is stable, so subscriptions with the same interval keep their fetch order.
        val benefitsSorted = benefits.sortedBy { it.monthInterval }
        // Starts at 0, so the first subscription gets its headers unless its interval is 0. For
        // example, intervals [3,1,6,1] sort to [1,1,3,6], giving headers for 1, two rows, headers
        // for 3, one row, headers for 6, one row.
        var currentInterval = 0

        // Clearing first means each call must be given the complete list, not just the new page.
        subsAdapterBinder.adapter.clear()
        benefitsSorted.forEach { subscription ->
            if (subscription.monthInterval != currentInterval) {
                // Adds every sub-header whose interval matches. Duplicate matches give several
                // headers, and an interval with no match gets none.
                priceChangeSubHeaders.forEach {
                    if (it.monthInterval == subscription.monthInterval) {
                        subsAdapterBinder.adapter.addItem(SubHeaderRecyclerItem(it))
                    }
                }
                currentInterval = subscription.monthInterval
            }
            subsAdapterBinder.adapter.addItem(ChannelSubRecyclerItem(subscription))
        }
    }

    /**
     * Passing null removes the listener.
     */
    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    fun show(
            benefits: Array<PriceIncreaseNoticeParcelableSubs>,
            priceChangeSubHeaders: Array<PriceChangeNoticeSubHeader>
    ) {
        // Uses the cursor of the last initial item so the next fetch continues after it; an empty
        // array passes null.
        priceIncreaseNoticeSubscriptionsFetcher.updateCursor(benefits.lastOrNull()?.cursor)
        // A missing or empty start time, or one that parseStandardizeDate can't parse, leaves
        // noticeDate null.
        val noticeDate: String? = savantValueProvider.getSubPriceIncreaseNoticeStartTime()
            ?.toString()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                coreDateUtil.parseStandardizeDate(it.toString())?.priceIncreaseNoticeFormat()
            }
        stateMachine.pushEvent(
                Event.ViewUpdateRequested(
                    benefits = benefits,
                    noticeStartDate = noticeDate,
                    priceChangeSubHeaders = priceChangeSubHeaders
                )
        )
    }

    /**
     * The view receives the adapter only after the base attach, which lets view events and
     * rendering begin.
     */
    override fun attach(viewDelegate: PriceIncreaseNoticeViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.attachSubsAdapter(subsAdapterBinder)
    }
}
