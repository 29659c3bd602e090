/*
 * Decides whether to show a subscription price-increase notice and, if so, collects its data and
 * opens a bottom-sheet dialog. onActive starts the flow for users in the experiment's on group.
 * processStateUpdates turns events into state changes plus actions, and actionHandler runs the
 * side effects for those actions. Those side effects push further events: an eligibility check
 * leads to a paged subscriptions fetch, then a price lookup for old and new products, then the
 * dialog. The stored benefits and the preference flag are the state carried between these steps.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.commerce.notices.network.model.PriceChangeNoticeSubHeader
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeParcelableSubs
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeSubscriptionModel
import tv.twitch.android.shared.commerce.notices.network.priceincrease.PriceIncreaseNoticeSubscriptionsFetcher
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.subscriptions.pub.GoogleProductParserHelper
import tv.twitch.android.util.async

class PriceIncreaseNoticePromptPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    private val experimentHelper: ExperimentHelperImpl,
    private val billingClient: RxBillingClient,
    private val priceIncreaseNoticeSubscriptionsFetcher: PriceIncreaseNoticeSubscriptionsFetcher,
    private val priceIncreaseNoticePreferenceFile: PriceIncreaseNoticePreferenceFile,
    private val priceIncreaseNoticeIAPFetcher: PriceIncreaseNoticeIAPFetcher,
    private val googleProductParserHelper: GoogleProductParserHelper,
) : BasePresenter() {
    /**
     * No event moves the state out of Loaded, so once benefits are loaded, later requests within
     * this presenter do nothing.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Loading : State()
        data class Loaded(val benefits: List<PriceIncreaseNoticeSubscriptionModel>) : State()
    }

    sealed class Event : StateUpdateEvent {
        object ShowNoticeRequested : Event()
        object FetchData : Event()
        data class OnFetchDataSuccess(val benefits: List<PriceIncreaseNoticeSubscriptionModel>) : Event()
        object OnFetchDataFailure : Event()
        data class ShowNotice(val priceChangesSubHeader: List<PriceChangeNoticeSubHeader>) : Event()
    }

    sealed class Action : PresenterAction {
        object CheckNoticeEligibility : Action()
        object FetchData : Action()

        data class ShowNotice(
            val benefits: List<PriceIncreaseNoticeSubscriptionModel>,
            val priceChangesSubHeader: List<PriceChangeNoticeSubHeader>,
        ) : Action()

        object FetchPriceChange : Action()
    }

    /**
     * Holds the running subscriptions request so a new fetch can cancel it; it is set to null once
     * the notice action runs.
     */
    private var priceIncreaseNoticeSubscriptionsFetcherDisposable: Disposable? by AutoDisposeProperty()

    val stateMachine = StateMachine(
        initialState = State.Init,
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    init {
        this.registerStateMachine(stateMachine = stateMachine)
    }

    fun actionHandler(action: Action) {
        when (action) {
            is Action.CheckNoticeEligibility -> {
                // After the flag is set, the flow stops here with no billing-country query.
                if (!priceIncreaseNoticePreferenceFile.hasSeenPriceIncreaseNotice) {
                    billingClient.queryBillingCountry().asyncSubscribe(DisposeOn.INACTIVE) {
                        // The country is uppercased before the lookup. A disabled country pushes
                        // nothing, so the state stays Init and the next onActive checks again.
                        if (!experimentHelper.subPriceIncreaseNoticeDisabledCountriesList.contains(
                                it.uppercase()
                            )
                        ) {
                            stateMachine.pushEvent(Event.FetchData)
                        }
                    }
                }
            }
            is Action.FetchData -> {
                fetchData()
            }
            is Action.ShowNotice -> {
                // Fetching has finished by this point, so the request handle is dropped.
                priceIncreaseNoticeSubscriptionsFetcherDisposable = null
                if (action.benefits.isNotEmpty()) {
                    // The dialog factory takes arrays, so the benefit models are converted to
                    // parcelable form first.
                    showNotice(
                        action.benefits
                            .map { it.toParcelable() }
                            .toTypedArray(),
                        action.priceChangesSubHeader.toTypedArray()
                    )
                } else {
                    // If there are no price increases, then no notice to show
                    priceIncreaseNoticePreferenceFile.hasSeenPriceIncreaseNotice = true
                }
            }
            is Action.FetchPriceChange -> fetchPriceChange()
        }
    }

    /**
     * Events drive the paging. An empty page while hasMoreToFetch is true pushes FetchData, which
     * in Loading emits Action.FetchData and calls this method again. For example, an empty first
     * page followed by a page of two items ends with OnFetchDataSuccess carrying just those two
     * items, because pages are not accumulated.
     */
    private fun fetchData() {
        // If exist ongoing request, re-request
        priceIncreaseNoticeSubscriptionsFetcherDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        priceIncreaseNoticeSubscriptionsFetcherDisposable = priceIncreaseNoticeSubscriptionsFetcher.fetchSubscriptions()
            .async()
            .subscribe(
                {
                    if (it.isNotEmpty()) {
                        stateMachine.pushEvent(Event.OnFetchDataSuccess(it))
                    } else if (priceIncreaseNoticeSubscriptionsFetcher.hasMoreToFetch()) {
                        stateMachine.pushEvent(Event.FetchData)
                    } else {
                        // Nothing found and nothing more to fetch
                        stateMachine.pushEvent(Event.OnFetchDataSuccess(listOf()))
                    }
                },
                {
                    // Failure pushes an event that changes nothing, so the state stays Loading and
                    // nothing here retries.
                    stateMachine.pushEvent(Event.OnFetchDataFailure)
                }
            )
    }

    fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.ShowNoticeRequested -> {
                when (state) {
                    // Only Init starts the eligibility check, so an onActive while Loading or
                    // Loaded does not restart the flow.
                    State.Init -> state + Action.CheckNoticeEligibility
                    is State.Loading, is State.Loaded -> state.noAction()
                }
            }
            is Event.FetchData -> {
                when (state) {
                    // Loading accepts FetchData as well, which lets the paging loop in fetchData
                    // call back into itself.
                    State.Init, State.Loading -> State.Loading + Action.FetchData
                    is State.Loaded -> state.noAction()
                }
            }
            is Event.OnFetchDataSuccess -> {
                when (state) {
                    is State.Loading -> State.Loaded(event.benefits) + Action.FetchPriceChange
                    State.Init, is State.Loaded -> state.noAction()
                }
            }
            is Event.OnFetchDataFailure -> {
                state.noAction()
            }
            is Event.ShowNotice -> {
                when (state) {
                    is State.Loaded -> state + Action.ShowNotice(state.benefits, event.priceChangesSubHeader)
                    State.Init, State.Loading -> state.noAction()
                }
            }
        }

    private fun showNotice(
        subs: Array<PriceIncreaseNoticeParcelableSubs>,
        currentPrices: Array<PriceChangeNoticeSubHeader>
    ) {
        // The fixed tag is passed along with the dialog to the router's show-if-empty call.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            PriceIncreaseNoticeBottomSheetFragment.create(subs, currentPrices),
            "PriceIncreaseNoticeBottomSheetFragment"
        )
    }

    fun fetchPriceChange() {
        priceIncreaseNoticeIAPFetcher.getProductDetails()
            .asyncSubscribe(DisposeOn.INACTIVE) {
                val priceChangeNoticeSubs = mutableListOf<PriceChangeNoticeSubHeader>()
                // The range is inclusive, so it reads indexes 0, 1 and 2 of both SKU lists, which
                // must each hold at least three entries. The same index pairs an old SKU with its
                // new SKU.
                for (i in 0..2) {
                    val oldPriceSku = PriceIncreaseNoticeIAPFetcher.oldPriceSkuList[i]
                    val newPriceSku = PriceIncreaseNoticeIAPFetcher.newPriceSkuList[i]

                    // Only the first offer and its first pricing phase are used, and any missing
                    // link along the chain yields null.
                    val newPriceSubPricing = it[newPriceSku]?.subscriptionOfferDetails
                        ?.get(0)
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.get(0)
                    val oldPriceSubPricing = it[oldPriceSku]?.subscriptionOfferDetails
                        ?.get(0)
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.get(0)

                    // A pair is skipped when either side lacks pricing, so the list holds zero to
                    // three headers.
                    if (newPriceSubPricing != null && oldPriceSubPricing != null) {
                        // The duration comes from the old product's billing period, not the new
                        // one's.
                        val duration = googleProductParserHelper.parseSubscriptionPeriod(
                            oldPriceSubPricing.billingPeriod
                        ).duration
                        priceChangeNoticeSubs.add(
                            PriceChangeNoticeSubHeader(
                                duration,
                                oldPriceSubPricing.formattedPrice,
                                newPriceSubPricing.formattedPrice
                            )
                        )
                    }
                }
                // The event is pushed even when no pair produced a header, and the dialog then
                // opens with only the benefits.
                stateMachine.pushEvent(Event.ShowNotice(priceChangeNoticeSubs))
            }
    }

    override fun onActive() {
        super.onActive()
        // Request the notice if the user is in the experiment's on group
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SUB_PRICE_INCREASE_NOTICE)) {
            stateMachine.pushEvent(Event.ShowNoticeRequested)
        }
    }
}
