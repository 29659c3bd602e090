/*
 * Shows the subscriber badge section in one of several forms, chosen from the viewer's
 * subscription status and the badge experiment variant. If the experiment is enabled at
 * construction, the presenter pairs the latest subscription product with the latest badge
 * container update. It pushes each distinct pair into a state machine as an event and renders the
 * view whenever the state changes. If the experiment is disabled, nothing is wired up and the
 * presenter stays in Init.
 */
package tv.twitch.android.shared.subscriptions.sections

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.provider.experiments.helpers.SubscriberBadgeExperiment
import tv.twitch.android.provider.experiments.helpers.SubscriberBadgeExperimentVariant
import tv.twitch.android.shared.subscriptions.models.SubscriberBadgeContainerUpdate
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.SubscriberBadgeProgressModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel

class SubscriberBadgeSectionPresenter @Inject constructor(
    private val subscriptionProductDataProvider: DataProvider<SubscriptionPresenterModel>,
    private val subBadgeContainerUpdateProvider: DataProvider<SubscriberBadgeContainerUpdate>,
    private val subBadgeExperiment: SubscriberBadgeExperiment
) : RxPresenter<SubscriberBadgeSectionPresenter.State, SubscriberBadgeSectionViewDelegate>() {

    /**
     * The updater ignores the previous state, so each event replaces the whole state with one
     * derived only from the event, and it triggers no side effects.
     */
    private val stateMachine = StateMachine<State, Event, Nothing>(
        State.Init,
        stateUpdater = { _, event ->
            when (event) {
                is Event.ProductAndContainerLoaded ->
                    enterLoadedState(event.product.model, event.container, event.pagerViewStyle).noAction()
            }
        }
    )

    init {
        // The experiment flag is read once here; a later change of the flag does not register or
        // unregister anything.
        if (subBadgeExperiment.isExperimentEnabled) {
            registerStateMachine(stateMachine)
            renderViewOnStateChange()
            // The state machine is registered before updates are observed, so the first pushed
            // event already has a machine to receive it.
            observeProductAndContainerUpdates()
        }
    }

    /**
     * Every state except Init carries the container, so the view gets its container even when the
     * section is Hidden.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        data class NoBackground(val badgeList: List<BadgeModel>, val container: ViewDelegateContainer, val viewStyle: SubscriptionPagerPresenter.ViewStyle) : State()
        data class Background(val badgeList: List<BadgeModel>, val container: ViewDelegateContainer, val viewStyle: SubscriptionPagerPresenter.ViewStyle) : State()
        data class Progress(val progressModel: SubscriberBadgeProgressModel, val container: ViewDelegateContainer, val viewStyle: SubscriptionPagerPresenter.ViewStyle) : State()
        data class Hidden(val container: ViewDelegateContainer) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class ProductAndContainerLoaded(val product: SubscriptionProductViewModel, val container: ViewDelegateContainer, val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle) : Event()
    }

    /**
     * Branches are tried in order. Example: not subscribed with two badges and variant BACKGROUND
     * gives Background. Not subscribed with no badges gives Hidden for any variant. Subscribed
     * with null progress also gives Hidden.
     */
    private fun enterLoadedState(
        model: SubscriptionProductModel,
        container: ViewDelegateContainer,
        pagerViewStyle: SubscriptionPagerPresenter.ViewStyle,
    ): State {
        val isSubscribed = model.isSubscribed()
        val subscriberBadges = model.subscriberBadges
        val subscriberBadgeProgress = model.subscriberBadgeProgress

        val currentVariant = subBadgeExperiment.currentExperimentVariant
        return if (!isSubscribed && subscriberBadges.isNotEmpty() && currentVariant == SubscriberBadgeExperimentVariant.NO_BACKGROUND)
            State.NoBackground(subscriberBadges, container, pagerViewStyle)
        else if (!isSubscribed && subscriberBadges.isNotEmpty() && currentVariant == SubscriberBadgeExperimentVariant.BACKGROUND) {
            State.Background(subscriberBadges, container, pagerViewStyle)
        } else if (isSubscribed && subscriberBadgeProgress != null && subBadgeExperiment.isExperimentEnabled)
            State.Progress(subscriberBadgeProgress, container, pagerViewStyle)
        else {
            State.Hidden(container)
        }
    }

    private fun observeProductAndContainerUpdates() {
        // combineLatest emits nothing until both providers have emitted at least once. After that,
        // an emission from either provider re-pairs it with the other provider's latest value.
        Flowable.combineLatest(
            subscriptionProductDataProvider.dataObserver(),
            subBadgeContainerUpdateProvider.dataObserver()
        ) { subscriptionProduct: SubscriptionPresenterModel, subBadgeContainerUpdate: SubscriberBadgeContainerUpdate ->
            Pair(subscriptionProduct, subBadgeContainerUpdate)
        }.distinctUntilChanged().directSubscribe { (model, update) ->
            stateMachine.pushEvent(
                Event.ProductAndContainerLoaded(
                    model.product,
                    update.container,
                    model.pagerViewStyle
                )
            )
        }
    }
}
