/*
 * Shows a chat rules bottom sheet and records when the user accepts it. A chat-rules state stream
 * is mapped to presenter states, and RulesPending states are rendered into the view. The view is
 * inflated only when onChatClicked finds rules still to show. While the view is attached, its
 * events count as acceptance and back presses close it. ChatRulesShown, ChatRulesAccepted and
 * ChatRulesDismissed are pushed to the event updater at those points.
 */
package tv.twitch.android.shared.chat.chatrules

import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent
import tv.twitch.android.shared.chat.pub.rules.ChatRulesModel
import tv.twitch.android.shared.chat.pub.rules.ChatRulesState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.UiTestUtilHelper

class ChatRulesPresenter @Inject constructor(
    private val backPressManager: BackPressManager,
    private val chatRulesDataProvider: ChatRulesDataProvider,
    private val chatRulesEventUpdater: DataUpdater<ChatRulesEvent>,
    private val chatRulesStateDataProvider: DataProvider<ChatRulesState>,
    private val uiTestUtilHelper: UiTestUtilHelper,
    private val viewFactory: ChatRulesViewDelegateFactory,
) : RxPresenter<ChatRulesPresenter.State, ChatRulesViewDelegate>() {

    sealed class State : PresenterState {
        object InitializedHidden : State()
        data class RulesPending(val rulesModel: ChatRulesModel) : State()
    }

    init {
        registerViewFactory(viewFactory)
        // Only RulesPending reaches the view. InitializedHidden renders nothing, so the view keeps
        // whatever it last showed.
        directSubscribe(viewAndStateObserver(), onNext = { (viewDelegate, state) ->
            if (state is State.RulesPending) {
                viewDelegate.render(ChatRulesViewDelegate.State(state.rulesModel))
            } else if (state == State.InitializedHidden) {
            }
        })
        observeChatRulesState()
    }

    private fun observeChatRulesState() {
        // Uninitialized maps to InitializedHidden. Initialized becomes RulesPending with its rules
        // only when willShowRules is true, so Initialized with willShowRules false also hides.
        directSubscribe(chatRulesStateDataProvider.dataObserver(), onNext = {
            val state = when (it) {
                is ChatRulesState.Uninitialized -> State.InitializedHidden
                is ChatRulesState.Initialized -> if (it.willShowRules) State.RulesPending(it.rules) else State.InitializedHidden
            }
            pushState(state)
        })
    }

    /**
     * The unban request is acknowledged only when an id is present. A null id skips that step,
     * after the rules are marked accepted and the event is pushed.
     */
    private fun onAcceptRules(channelId: String, unbanRequestId: String?) {
        chatRulesDataProvider.markChatRulesAsAccepted(channelId)
        chatRulesEventUpdater.pushUpdate(ChatRulesEvent.ChatRulesAccepted)
        unbanRequestId?.let {
            chatRulesDataProvider.acknowledgeUnbanRequest(it)
        }
    }

    /*
     * Triggers chat rules if the user has not accepted them for the current channel
     * returns true if it showed the rules modal
     */
    fun onChatClicked(): Boolean {
        // Under UI tests the rules are never shown, and the click is reported as not handled.
        if (uiTestUtilHelper.isRunningUiTests()) {
            return false
        }

        // Decides from the data provider's willShowRules at click time, not from the presenter
        // state.
        if (chatRulesDataProvider.willShowRules) {
            viewFactory.inflate()
            chatRulesEventUpdater.pushUpdate(ChatRulesEvent.ChatRulesShown)
            return true
        }
        return false
    }

    override fun onDestroy() {
        chatRulesDataProvider.destroy()
        super.onDestroy()
    }

    override fun onViewDetached() {
        backPressManager.disableBackPressFor(this)
        super.onViewDetached()
    }

    /**
     * Hooks up bottomsheet events for showing and dismissing bottomsheet
     */
    fun registerBottomSheet(bottomSheetVD: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewFactory, bottomSheetVD, false) {
            chatRulesEventUpdater.pushUpdate(ChatRulesEvent.ChatRulesDismissed)
        }
    }

    /**
     * The event subscription is disposed on view detach, so re-attaching does not stack listeners.
     * Every view event is treated as acceptance for its channel and then closes the view.
     */
    override fun attach(viewDelegate: ChatRulesViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED,
            onNext = {
                onAcceptRules(it.channelId, it.unbanRequestId)
                viewFactory.detach()
            }
        )

        // While the view is attached, a back press detaches it through the factory, and
        // onViewDetached removes this handler again.
        backPressManager.enableBackPressFor(this) {
            viewFactory.detach()
        }
    }

}
