/*
 * Sends a server-to-server ping only when the channel being streamed is on an allow list. Channel
 * updates from the injected provider and ping requests from maybeSendPing both go into one state
 * machine as events. The state collects three things: whether the channel is supported, the latest
 * ping with its product overwritten, and the opt-out flag. Once all three are known, the state
 * resets to hold only channel support, and if the channel is supported it dispatches an action
 * that calls api.ping. Until bind is called, channel support stays unknown and no ping is sent.
 */
package tv.twitch.android.shared.nielsen

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.nielsen.NielsenS2SApi.NielsenS2SPing
import tv.twitch.android.util.NullableUtils

class NielsenDtvrPresenter @Inject constructor(
    private val savantValueProvider: SavantValueProvider,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>,
    private val api: NielsenS2SApi
) : RxPresenter<NielsenDtvrPresenter.State, RxViewDelegate<*, *>>() {

    /**
     * Each field stays null until its event arrives, and null means unknown rather than false.
     */
    data class State(
        val isSupportedForChannel: Boolean? = null,
        val ping: NielsenS2SPing? = null,
        val optedOutOfTracking: Boolean? = null
    ) : PresenterState

    sealed class Event : StateUpdateEvent {
        data class ChannelUpdated(val channelId: Int) : Event()
        data class NielsenPing(val ping: NielsenS2SPing, val isUserOptedOut: Boolean) : Event()
    }

    sealed class Action : PresenterAction {
        data class SendDtvrPing(val ping: NielsenS2SPing, val isUserOptedOut: Boolean) : Action()
    }

    private val stateMachine = StateMachine<State, Event, Action>(
        State(),
        actionHandler = {
            when (it) {
                is Action.SendDtvrPing -> {
                    // The request is fire-and-forget, so nothing here sees whether it succeeded.
                    api.ping(it.ping, it.isUserOptedOut)
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            val newState = when (event) {
                is Event.ChannelUpdated -> {
                    val channelId = event.channelId
                    // This is recomputed on every channel update, so switching to a channel that
                    // is not on the list sets it to false, and later pings are dropped.
                    state.copy(isSupportedForChannel = isChannelSupported(channelId))
                }
                is Event.NielsenPing -> {
                    // The caller's product is always replaced with "dtvr", so every ping sent from
                    // here carries that tag.
                    state.copy(
                        ping = event.ping.copy(product = PRODUCT_VALUE),
                        optedOutOfTracking = event.isUserOptedOut
                    )
                }
            }
            // Only emits once the channel support, the ping and the opt-out flag are all known
            NullableUtils.ifNotNull(
                newState.isSupportedForChannel,
                newState.ping,
                newState.optedOutOfTracking
            ) { isSupported, ping, isOptedOut ->
                State(isSupportedForChannel = isSupported) + if (isSupported) {
                    // The new State keeps only channel support, which clears the ping and the
                    // opt-out flag, so each ping is sent at most once. For example, a ping that
                    // arrives first is stored; a later ChannelUpdated for an allowed channel sends
                    // it and clears it; a second ChannelUpdated sends nothing. On an unsupported
                    // channel the ping is discarded rather than held.
                    Action.SendDtvrPing(ping, isOptedOut)
                } else {
                    null
                }
            } ?: newState.noAction()
        }
    )

    init {
        registerStateMachine(stateMachine)
    }

    private fun isChannelSupported(channelId: Int): Boolean {
        // Allow-list entries are strings, and entries that don't parse as Int are skipped. For
        // example, ["123", "abc"] with channelId 123 gives true, while an empty list supports no
        // channel.
        return savantValueProvider.getDtvrAllowList().any {
            it.toIntOrNull()?.let { allowListedChannelId ->
                allowListedChannelId == channelId
            } ?: false
        }
    }

    fun bind() {
        // Every emission from the channel provider pushes a ChannelUpdated using the model's id.
        directSubscribe(channelModelProvider.dataObserver()) {
            stateMachine.pushEvent(Event.ChannelUpdated(it.id))
        }
    }

    fun maybeSendPing(ping: NielsenS2SPing, isUserOptedOut: Boolean) {
        // This does not send anything directly: the ping waits in state until the channel's
        // support is known.
        stateMachine.pushEvent(Event.NielsenPing(ping, isUserOptedOut))
    }

    companion object {
        private const val PRODUCT_VALUE = "dtvr"
    }
}
