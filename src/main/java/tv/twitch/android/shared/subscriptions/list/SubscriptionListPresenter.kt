/*
 * Shows the user's subscription benefits as a sectioned, paged list. A state machine turns each
 * event into one of four states plus an optional action, and the action handler runs the fetches
 * or binds a page of results into the adapter. Fetch results come back as events, so every
 * outcome, success, empty or failure, passes through the same updater before the view renders it.
 * The first load starts when the presenter becomes active and attached, or when retry is tapped,
 * and further pages load when the list reports it has scrolled to the bottom. Tapping an item
 * records a tracking event and then opens either the channel's subscription page or the Turbo
 * page.
 */
package tv.twitch.android.shared.subscriptions.list

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.IntentRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitNodeModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitOwner
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

class SubscriptionListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: SubscriptionListAdapterBinder,
    private val fetcher: SubscriptionBenefitFetcher,
    private val tracker: SubscriptionTracker,
    private val subscriptionRouter: SubscriptionRouter,
    private val turboRouter: TurboRouter,
    private val intentRouter: IntentRouter,
    private val experimentHelper: ExperimentHelper,
) : RxPresenter<SubscriptionListPresenter.State, ContentListViewDelegate>() {

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object OnScrolledToBottom : View()
        }
        object InitialFetchRequested : Event()
        data class OnFetchSuccess(val benefits: List<SubscriptionBenefitNodeModel>) : Event()
        object OnFetchFailure : Event()
        object OnFetchEmpty : Event()
        object OnRetryClicked : Event()
    }

    sealed class Action : PresenterAction {
        object FetchInitial : Action()
        object FetchMore : Action()
        data class BindBenefits(val benefits: List<SubscriptionBenefitNodeModel>) : Action()
    }

    /**
     * Starts in Init, which renders as loading. Each event yields the next state paired with an
     * action or none, and the actionHandler above runs that action.
     */
    val stateMachine = StateMachine<State, Event, Action>(
        State.Init,
        actionHandler = {
            when (it) {
                Action.FetchInitial -> initialFetchAndBindSubscriptions()
                Action.FetchMore -> fetchAndBindSubscriptions()
                is Action.BindBenefits -> bindSubscriptions(it.benefits)
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                Event.InitialFetchRequested -> {
                    // Goes back to Init so the view shows loading again before the first page is
                    // fetched.
                    State.Init + Action.FetchInitial
                }
                Event.View.OnScrolledToBottom -> {
                    // Keeps whatever state is current, so the list stays visible while the next
                    // page loads. In Empty or Error the screen does not change until that fetch's
                    // own event arrives.
                    state + Action.FetchMore
                }
                Event.OnFetchEmpty -> {
                    // Empty and Error carry no action; nothing further is fetched until a retry, a
                    // scroll or a new activation.
                    State.Empty.noAction()
                }
                is Event.OnFetchSuccess -> {
                    // Every successful page moves to Loaded and binds that page. The binder is
                    // cleared only in initialFetchAndBindSubscriptions, so later pages are added
                    // after the ones already bound.
                    State.Loaded + Action.BindBenefits(event.benefits)
                }
                Event.OnFetchFailure -> {
                    State.Error.noAction()
                }
                Event.OnRetryClicked -> {
                    // Retry behaves like a fresh load, but the fetch still does nothing when
                    // fetcher.shouldRefresh() is false.
                    State.Init + Action.FetchInitial
                }
            }
        }
    )

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Loaded : State()
        object Empty : State()
        object Error : State()
    }

    init {
        registerStateMachine(stateMachine)
        // Renders again whenever either the view or the state changes, mapping each presenter
        // state one to one onto a list view state.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(
                when (state) {
                    State.Init -> ListViewState.Loading
                    is State.Loaded -> ListViewState.Loaded
                    State.Empty -> ListViewState.Empty
                    State.Error -> ListViewState.Error
                }
            )
        }

        directSubscribe(configurationChangedObserver) { it.onConfigurationChanged() }

        // Calls the initial fetch directly rather than through the state machine, so the state is
        // not reset to Init here. If no refresh is needed, the existing list and state are left as
        // they are.
        directSubscribe(onActiveAndAttachedObservable()) {
            if (it.isActiveAndAttached) {
                initialFetchAndBindSubscriptions()
            }
        }
    }

    /**
     * Sorts each benefit into exactly one section, and the order of the checks decides the
     * section. For example, a gifted Turbo benefit goes to the gifted section only, and a non-gift
     * Turbo benefit on Android goes to Turbo, not Android.
     */
    private fun bindSubscriptions(list: List<SubscriptionBenefitNodeModel>) {
        val androidSubscriptions = mutableListOf<SubscriptionBenefitNodeModel>()
        val giftedSubscriptions = mutableListOf<SubscriptionBenefitNodeModel>()
        val turboSubscriptions = mutableListOf<SubscriptionBenefitNodeModel>()
        val otherSubscriptions = mutableListOf<SubscriptionBenefitNodeModel>()
        list.forEach {
            if (it.giftSubInfo.isGift) {
                giftedSubscriptions.add(it)
            } else if (it.owner is SubscriptionBenefitOwner.Turbo) {
                turboSubscriptions.add(it)
            } else if (it.platform == SubscriptionPlatform.ANDROID) {
                androidSubscriptions.add(it)
            } else {
                otherSubscriptions.add(it)
            }
        }
        adapterBinder.addAndroidSubscriptions(androidSubscriptions, subscriptionClickListener)
        adapterBinder.addGiftSubscriptions(giftedSubscriptions, subscriptionClickListener)
        adapterBinder.addOtherSubscriptions(otherSubscriptions, subscriptionClickListener)
        // Outside the Turbo experiment's on group, Turbo benefits are collected but never handed
        // to the binder, so they do not appear.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.TURBO)) {
            adapterBinder.addTurboSubscription(turboSubscriptions, subscriptionClickListener)
        }
    }

    private fun fetchAndBindSubscriptions() {
        addDisposable(
            fetcher.fetchMore()
                .async()
                .subscribe(
                    {
                        // Emptiness is read from the fetcher's own state, not from the emitted
                        // page, so the Empty versus Loaded choice depends on what the fetcher
                        // reports after this page.
                        if (fetcher.isEmpty()) {
                            stateMachine.pushEvent(Event.OnFetchEmpty)
                        } else {
                            stateMachine.pushEvent(Event.OnFetchSuccess(it))
                        }
                    },
                    {
                        Logger.e("Failed to load subscription benefits", it)
                        // A failed page moves the whole screen to Error, even when earlier pages
                        // were already shown.
                        stateMachine.pushEvent(Event.OnFetchFailure)
                    }
                )
        )
    }

    private fun initialFetchAndBindSubscriptions() {
        // Returns without changing anything when the fetcher reports no refresh is needed; this
        // applies to activation, retry and InitialFetchRequested alike.
        if (!fetcher.shouldRefresh()) {
            return
        }
        // Clears the bound items and resets the fetcher before the first page, so old rows are not
        // kept and paging starts over from the beginning.
        adapterBinder.clear()
        fetcher.reset()
        addDisposable(
            fetcher.initialFetch()
                .async()
                .subscribe(
                    {
                        if (fetcher.isEmpty()) {
                            stateMachine.pushEvent(Event.OnFetchEmpty)
                        } else {
                            stateMachine.pushEvent(Event.OnFetchSuccess(it))
                        }
                    },
                    {
                        Logger.e("Failed to load initial subscription benefits", it)
                        stateMachine.pushEvent(Event.OnFetchFailure)
                    },
                    {}
                )
        )
    }

    /**
     * Sends the tracking event before navigating for both owner kinds. A channel owner's id is
     * converted to Int for the subscription router.
     */
    private val subscriptionClickListener: (SubscriptionBenefitNodeModel) -> Unit = { model ->
        tracker.trackTapYourSubscriptionItem(model)

        when (val owner = model.owner) {
            is SubscriptionBenefitOwner.Channel -> subscriptionRouter.showSubscriptionProductFragment(
                activity,
                owner.channelId.toInt(),
                owner.channelDisplayName,
                SubscriptionScreen.YOUR_SUBSCRIPTIONS
            )
            // Opens the Turbo page from the subscription management screen, with no chat mode
            // attached.
            SubscriptionBenefitOwner.Turbo ->
                turboRouter.showTurboSubscription(
                    activity,
                    TurboPurchaseScreen.SUBSCRIPTION_MANAGEMENT,
                    ChatModeMetadata.NoChat,
                    false
                )
        }
    }

    /**
     * Connects the shared adapter and wires the view's events each time a view attaches.
     */
    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.adapter)
        // Disposed when the view detaches, so a view that attaches again gets one scroll
        // subscription, not a growing number of them.
        directSubscribe(
            viewDelegate.eventObserver().ofType(ContentListViewDelegate.ListViewEvent.ScrolledToBottom::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            stateMachine.pushEvent(Event.View.OnScrolledToBottom)
        }
        // Uses the default error layout but replaces its button action so it pushes OnRetryClicked
        // into the state machine.
        viewDelegate.updateErrorStateNoContentConfig(
            NoContentConfig.createDefaultErrorConfig(activity, true).copy(
                listener = {
                    stateMachine.pushEvent(Event.OnRetryClicked)
                }
            )
        )
        // The empty state shows a no-subscriptions message with a button that opens browse.
        viewDelegate.updateEmptyStateNoContentConfig(
            NoContentConfig(
                drawableRes = R.drawable.giveplz,
                title = activity.getString(StringsR.string.no_subscriptions),
                body = activity.getString(StringsR.string.browse_channels_to_check_out),
                buttonText = activity.getString(StringsR.string.browse_channels),
                listener = {
                    intentRouter.goToBrowse(
                        activity,
                        Bundle().apply {
                            // The browse screen receives FilterableContentType.Categories under
                            // the "contentType" key.
                            putSerializable(
                                "contentType",
                                FilterableContentType.Categories
                            )
                        }
                    )
                }
            )
        )
    }
}
