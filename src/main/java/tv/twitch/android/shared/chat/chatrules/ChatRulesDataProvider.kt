/*
 * Decides whether chat rules should be shown for the current channel and publishes that decision
 * as ChatRulesState. Each broadcaster change first hides the rules, then watches approved unban
 * requests for that channel. When an approved request exists or the stored preference allows it,
 * the rules are fetched and fed into a state machine as ChatRulesUpdated. Every state the machine
 * emits is copied into willShowRules and pushed through the shared DataUpdater, and destroy
 * disposes all subscriptions made through the delegated helper.
 */
package tv.twitch.android.shared.chat.chatrules

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.shared.chat.banned.UnbanRequestPubSubClient
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.api.ChatInfoApi
import tv.twitch.android.shared.chat.pub.api.UnbanRequestApi
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ApprovedUnbanRequest
import tv.twitch.android.shared.chat.pub.rules.ChatRulesModel
import tv.twitch.android.shared.chat.pub.rules.ChatRulesState
import tv.twitch.android.util.Optional
import tv.twitch.android.util.flow

class ChatRulesDataProvider @Inject constructor(
    chatConnectionController: ChatConnectionController,
    private val chatInfoApi: ChatInfoApi,
    private val chatRulesPreferencesHelper: ChatRulesPreferencesHelper,
    private val chatRulesStateUpdater: DataUpdater<ChatRulesState>,
    private val subscriptionHelper: SubscriptionHelper,
    private val unbanRequestApi: UnbanRequestApi,
    private val unbanRequestPubSubClient: UnbanRequestPubSubClient
) : ISubscriptionHelper by subscriptionHelper {

    /**
     * State starts Uninitialized, and processStateUpdates is its only reducer.
     */
    private val stateMachine = StateMachine(
        ChatRulesState.Uninitialized,
        stateUpdater = ::processStateUpdates
    )

    /**
     * Holds the flag from the last emitted state; only the state observer in init writes it.
     */
    internal var willShowRules = false
        private set

    init {
        registerStateMachine(stateMachine)

        stateMachine.observeState().directSubscribe { state ->
            willShowRules = state.willShowRules
            chatRulesStateUpdater.pushUpdate(state)
        }

        // HideChatRules is pushed before anything else for a new broadcaster, and switchMap drops
        // the previous channel's unban stream. A pair passes the filter only if an approved
        // request is present or the preference says to show rules. Fetch errors complete silently,
        // so the state stays hidden. Example: rules [" ", ""] with no approved request give
        // showRules false, while one non-blank rule gives true.
        chatConnectionController.observeBroadcasterInfo()
            .doOnNext { stateMachine.pushEvent(Event.HideChatRules) }
            .map { event -> event.channelInfo.id.toString() }
            .switchMap(::approvedUnbanRequestsObservable)
            .filter { pair -> pair.second.isPresent || chatRulesPreferencesHelper.shouldShowChatRules(pair.first) }
            .switchMapMaybe { pair ->
                chatInfoApi.getChatRules(pair.first)
                    .map { rules -> rules.apply { approvedUnbanRequest = pair.second.get() } }
                    .toMaybe()
                    .onErrorComplete()
            }
            .asyncSubscribe(
                onNext = { model ->
                    val hasNonBlankRules = model.rules.any { it.isNotBlank() }
                    val hasApprovedUnbanRequest = model.approvedUnbanRequest != null
                    val showRules = hasNonBlankRules || hasApprovedUnbanRequest
                    stateMachine.pushEvent(Event.ChatRulesUpdated(showRules, model))
                },
                onError = { }
            )
    }

    /**
     * Emits once on subscription through startWith, then again for each approved pubsub update;
     * switchMapSingle cancels an in-flight check when a newer one starts.
     */
    private fun approvedUnbanRequestsObservable(channelId: String): Flowable<Pair<String, Optional<ApprovedUnbanRequest>>> =
        unbanRequestPubSubClient.subscribeToUserForChannel(channelId)
            .filter { update -> update.isApproved }
            .map { }
            .startWith(Unit)
            .switchMapSingle {
                // Errors become an empty Optional so the stream keeps running.
                unbanRequestApi.checkForApprovedUnbanRequest(channelId)
                    .onErrorReturn { Optional.empty() }
                    .map { approvedRequest -> channelId to approvedRequest }
            }
            .doOnNext { pair ->
                if (pair.second.isPresent) {
                    // An approved request clears the stored acceptance for this channel.
                    chatRulesPreferencesHelper.setHasAcceptedChatRules(pair.first, false)
                }
            }

    /**
     * ChatRulesUpdated always replaces the state. HideChatRules clears the flag only on an
     * Initialized state and leaves Uninitialized unchanged; no action is ever produced.
     */
    private fun processStateUpdates(
        state: ChatRulesState,
        event: Event
    ): StateAndAction<ChatRulesState, PresenterAction> = when (event) {
        is Event.ChatRulesUpdated -> ChatRulesState.Initialized(event.willShowRules, event.chatRulesModel)
        is Event.HideChatRules -> when (state) {
            is ChatRulesState.Uninitialized -> state
            is ChatRulesState.Initialized -> state.copy(willShowRules = false)
        }
    }
            .noAction()

    fun acknowledgeUnbanRequest(unbanRequestId: String) {
        // The result is ignored.
        unbanRequestApi.acknowledgeUnbanRequest(unbanRequestId)
            .asyncSubscribe { }
    }

    fun destroy() {
        subscriptionHelper.disposeAll()
    }

    fun markChatRulesAsAccepted(channelId: String) {
        // Hides the rules in the state, then records acceptance for the channel.
        stateMachine.pushEvent(Event.HideChatRules)
        chatRulesPreferencesHelper.setHasAcceptedChatRules(channelId, true)
    }

    private sealed class Event : StateUpdateEvent {

        /**
         * Carries the computed visibility together with the fetched model.
         */
        data class ChatRulesUpdated(val willShowRules: Boolean, val chatRulesModel: ChatRulesModel) : Event()

        object HideChatRules : Event()
    }
}
