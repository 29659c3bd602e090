/*
 * Drives a live-stream uptime counter through a state machine that starts Offline. Live status
 * updates from the provider become LiveStatusUpdate events. Going live resets the state to Live(0)
 * and starts a once-per-second interval whose ticks come back as UptimeUpdate events. Going
 * offline or unknown returns to Offline and stops the interval. Each distinct view and state pair
 * is rendered, and show() inflates the view through the factory.
 */
package tv.twitch.android.broadcast.uptime

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class BroadcastUptimePresenter @Inject constructor(
	private val viewDelegateFactory: BroadcastUptimeViewDelegateFactory,
	currentUserLiveStatusProvider: CurrentUserLiveStatusProvider)
		: RxPresenter<BroadcastUptimePresenter.State, BroadcastUptimeViewDelegate>() {

	sealed class State : PresenterState, ViewDelegateState {
		object Offline : State()
		data class Live(val uptime: Long) : State()
	}

	sealed class Event : StateUpdateEvent {
		data class UptimeUpdate(val uptime: Long) : Event()
		data class LiveStatusUpdate(val isLive: Boolean) : Event()
	}

	sealed class Action : PresenterAction {
		object StartUptimeCounter : Action()
		object EndUptimeCounter : Action()
	}

	private val stateMachine = StateMachine(State.Offline, stateUpdater = ::processStateUpdate, actionHandler = ::handleAction)
	/**
	 * Holds the running interval subscription; EndUptimeCounter stops the counter only by setting
	 * this property to null.
	 */
	private var uptimeDisposable by AutoDisposeProperty()

	init {
		registerStateMachine(stateMachine)

		// observe view changes
		registerWithContainer(viewDelegateFactory)
		// distinctUntilChanged skips re-rendering when neither the view nor the state changed, for
		// example a repeated Live with the same uptime.
		viewAndStateObserver().distinctUntilChanged().directSubscribe { (view, state) -> view.render(state) }

		// listen for user live status updates
		currentUserLiveStatusProvider.currentUserStatusUpdates.directSubscribe { onCurrentUserLiveStatusUpdates(it) }
	}

	private fun handleAction(action: Action) {
		when (action) {
			Action.StartUptimeCounter -> {
				// The guard keeps a repeated StartUptimeCounter from starting a second, parallel
				// interval.
				if (uptimeDisposable == null) {
					// Interval values start at 0 after the first second and count up, so the
					// uptime is seconds since this counter started. A restart after End begins
					// again at 0.
					uptimeDisposable = Flowable.interval(1, TimeUnit.SECONDS)
							.async()
							.safeSubscribe { stateMachine.pushEvent(Event.UptimeUpdate(it)) }
				}
			}
			Action.EndUptimeCounter -> uptimeDisposable = null
		}
	}

	/**
	 * Online means live, and Unknown and Offline both mean not live. Any other LiveStatus pushes
	 * no event.
	 */
	private fun onCurrentUserLiveStatusUpdates(status: LiveStatus) {
		if (status is LiveStatus.Online) {
			stateMachine.pushEvent(Event.LiveStatusUpdate(true))
		} else if (status is LiveStatus.Unknown || status is LiveStatus.Offline) {
			stateMachine.pushEvent(Event.LiveStatusUpdate(false))
		}
	}

	private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> {
		return when (event) {
			is Event.UptimeUpdate -> {
				when (state) {
					// A tick that arrives after going Offline leaves the state alone and issues
					// EndUptimeCounter again, so a leftover interval is stopped.
					State.Offline -> state + Action.EndUptimeCounter
					is State.Live -> state.copy(uptime = event.uptime).noAction()
				}
			}
			is Event.LiveStatusUpdate -> {
				when (state) {
					State.Offline -> {
						if (event.isLive) {
							// The early return supplies this branch's value. Live(0) makes the
							// display restart at zero until the first tick arrives.
							return State.Live(0) + Action.StartUptimeCounter
						}
						state.noAction()
					}
					is State.Live -> {
						if (event.isLive) {
							state.noAction()
						} else {
							State.Offline + Action.EndUptimeCounter
						}
					}
				}
			}
		}
	}

	fun show() {
		viewDelegateFactory.inflate()
	}

}
