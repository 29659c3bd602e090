/*
 * Drives the rewards banner through a state machine that starts Hidden. bind turns a rewards
 * transition and a style into a Visible state with shouldStartAnimation true, plus an InflateView
 * action. While a view is attached, style updates from HypeTrainStyleProvider copy that state with
 * the flag false. A countdown-completed event from the view returns the machine to Hidden,
 * detaches the view and re-emits CountdownCompleted through eventDispatcher to eventObserver's
 * subscribers. bind has to come first, since style updates are dropped while Hidden.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import androidx.annotation.StringRes

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.hypetrain.HypeTrainStyleProvider
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

class HypeTrainRewardsPresenter @Inject constructor(
    val viewDelegateFactory: HypeTrainRewardsViewDelegate.Factory,
    val eventDispatcher: EventDispatcher<Event>,
    private val hypeTrainStyleProvider: HypeTrainStyleProvider
) : RxPresenter<HypeTrainRewardsPresenter.State, HypeTrainRewardsViewDelegate>() {

    /**
     * Actions carry side effects out of the state updater: inflating and detaching the view go to
     * the factory, and completion goes to the outside dispatcher.
     */
    private val stateMachine =
        StateMachine<State, Event, Action>(
            initialState = State.Hidden,
            actionHandler = { action ->
                when (action) {
                    is Action.InflateView -> viewDelegateFactory.inflate()
                    is Action.DetachView -> viewDelegateFactory.detach()
                    is Action.DispatchCompletedEvent -> eventDispatcher.pushEvent(Event.CountdownCompleted)
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is Event.RewardsEventReceived -> {
                        // Replaces the current state, even a Visible one, with fresh values and
                        // shouldStartAnimation true, and asks the factory to inflate the view.
                        State.Visible(
                            event.viewTransition, event.hypeTrainStyle, true, event.completedTextRes
                        ) + Action.InflateView
                    }
                    is Event.HypeTrainStyleUpdated -> {
                        // A style change keeps the shown transition and text but clears
                        // shouldStartAnimation, so a re-render for the new style does not ask for
                        // a countdown again; while Hidden there is nothing to restyle.
                        when (state) {
                            is State.Visible -> state.copy(hypeTrainStyle = event.hypeTrainStyle, shouldStartAnimation = false).noAction()
                            is State.Hidden -> state.noAction()
                        }
                    }
                    is Event.CountdownCompleted -> {
                        // Completion hides the banner, detaches its view and forwards
                        // CountdownCompleted to the outside dispatcher, not back into this state
                        // machine.
                        State.Hidden + Action.DetachView + Action.DispatchCompletedEvent
                    }
                }
            }
        )

    /**
     * Outside observers see only what eventDispatcher receives, which in this class is the
     * CountdownCompleted sent by DispatchCompletedEvent.
     */
    val eventObserver: Flowable<Event> = eventDispatcher.eventObserver()

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    /**
     * Handle Rewards view transition by kicking off state machine for rendering
     */
    fun bind(rewardsViewTransition: HypeTrainViewTransition.Rewards, hypeTrainStyle: HypeTrainStyle, isHypeTrainProductionConfigUpdated: Boolean) {
        stateMachine.pushEvent(
            Event.RewardsEventReceived(rewardsViewTransition, hypeTrainStyle, getCompletedTextRes(hypeTrainStyle, isHypeTrainProductionConfigUpdated))
        )
    }

    override fun attach(viewDelegate: HypeTrainRewardsViewDelegate) {
        super.attach(viewDelegate)
        // Both subscriptions end when the view detaches, so each attach subscribes afresh.
        directSubscribe(hypeTrainStyleProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(Event.HypeTrainStyleUpdated(it))
        }

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when(it) {
                // Translates the view's completion into the state machine's own event, so hiding
                // and detaching go through the updater.
                HypeTrainRewardsViewDelegate.Event.CountdownCompleted -> stateMachine.pushEvent(Event.CountdownCompleted)
            }
        }
    }

    /**
     * Utility to match completed text resource id used to populate rewards obtained text.
     */
    @StringRes
    private fun getCompletedTextRes(
        style: HypeTrainStyle, isHypeTrainProductionConfigUpdated: Boolean
    ) = when (style) {
        // A when used as an expression over an enum must be exhaustive, so these branches cover
        // every style and the result depends only on the flag: COMPACT with the flag true gives
        // golden_kappa_train_rewards, and with it false gives hype_train_rewards.
        HypeTrainStyle.DEFAULT_GOLDEN,
        HypeTrainStyle.DEFAULT,
        HypeTrainStyle.COMPACT,
        HypeTrainStyle.COMPACT_GOLDEN,
        HypeTrainStyle.COMPACT_ALL_TIME_HIGH,
        HypeTrainStyle.DEFAULT_ALL_TIME_HIGH,
        HypeTrainStyle.COMPACT_ALL_TIME_HIGH_APPROACHING,
        HypeTrainStyle.DEFAULT_ALL_TIME_HIGH_APPROACHING -> if (isHypeTrainProductionConfigUpdated)  {
            R.string.golden_kappa_train_rewards
        } else {
            R.string.hype_train_rewards
        }
    }

    sealed class Event : StateUpdateEvent {
        data class RewardsEventReceived(
            val viewTransition: HypeTrainViewTransition.Rewards,
            val hypeTrainStyle: HypeTrainStyle,
            @StringRes val completedTextRes: Int
        ) : Event()
        data class HypeTrainStyleUpdated(val hypeTrainStyle: HypeTrainStyle) : Event()
        object CountdownCompleted : Event()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        data class Visible(
            val viewTransition: HypeTrainViewTransition.Rewards,
            val hypeTrainStyle: HypeTrainStyle,
            val shouldStartAnimation: Boolean,
            @StringRes val completedTextRes: Int
        ) : State()
    }

    sealed class Action : PresenterAction {
        object InflateView : Action()
        object DetachView : Action()
        object DispatchCompletedEvent : Action()
    }
}
