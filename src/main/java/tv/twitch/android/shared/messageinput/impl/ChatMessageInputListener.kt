/*
 * Decides what happens when the chat input is tapped or a message is submitted. Submits are
 * checked for connection, length, test-lab runs, pending bits and blocking banners, in that order.
 * A community points send mode sends highlight, sub-mode bypass and custom input rewards through
 * the drawers presenter, and other modes go through a GraphQL send when one can be built. Anything
 * not handled hides the tray, resets input and is delegated to the outer listener.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.core.strings.R
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.pub.models.CommunityPointsChatMessageInputMode
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.util.UiTestUtil

internal class ChatMessageInputListener(
    private val state: ChatMessageInputState,
    private val presenter: ChatMessageInputViewPresenter,
) : IMessageInputListener {
    /**
     * Closes the community points rewards drawer before asking the outer listener; a null listener
     * yields false.
     */
    override fun onChatInputClicked(): Boolean {
        presenter.communityPointsButtonPresenter.onCommunityPointsRewardsDrawerToggled(false)
        return presenter.listener?.onChatInputClicked() == true
    }

    override fun handleMessageSubmit(enteredText: String, sendAction: ChatSendAction): Boolean {
        // While not connected, the message is dropped and the keyboard hidden, yet true is
        // returned so the submit counts as handled.
        if (state.channelState != ChannelState.Connected) {
            presenter.hideKeyboard()
            return true
        }

        // Text over 500 characters shows a pluralized toast and returns false; 500 passes, 501 is
        // rejected.
        if (enteredText.length > 500) {
            val plural = presenter.activity.resources.getQuantityString(
                R.plurals.over_char_limit,
                500,
                500,
            )
            presenter.toastUtil.showToast(plural)
            return false
        }

        if (UiTestUtil.isRunningInTestLab(presenter.activity)) {
            return false
        }

        // Pending bits take over the submit: the input is cleared only when spending succeeds, but
        // true is returned either way.
        if (presenter.bitsSpendingPresenter?.hasPendingBits() == true) {
            if (presenter.bitsSpendingPresenter?.attemptToSpendBits() == true) {
                presenter.messageInputPresenter.setMessageInputText(null, false)
            }
            return true
        }

        // If we have any banners that prevent sending, we should not be able to send any messages
        if (!presenter.chatMessageInputBannersPresenter.canSendMessage()) {
            presenter.hideKeyboard()
            return false
        }

        when (val sendMode = state.sendChatMessageInputMode) {
            is CommunityPointsChatMessageInputMode -> {
                val reward = sendMode.reward
                // Sub emote unlock rewards only push a redeemed state, then fall through to the
                // default path at the end.
                when (reward.type) {
                    CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK,
                    CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
                    CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK -> {
                        presenter.activeRewardStateObserver.pushState(ActiveRewardState.RewardRedeemed)
                    }
                    // Highlight and sub-mode bypass rewards are sent with the entered text by the
                    // drawers presenter and end the submit there.
                    CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE -> {
                        presenter.chatDrawersPresenter.sendHighlightedChatMessage(
                            reward = reward,
                            info = state.channel,
                            enteredText = enteredText,
                        )
                        return true
                    }
                    CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE -> {
                        presenter.chatDrawersPresenter.sendChatMessageThroughSubscriberMode(
                            reward = reward,
                            info = state.channel,
                            enteredText = enteredText,
                        )
                        return true
                    }
                    else -> {
                        // Custom rewards that require user input are redeemed with the entered text
                        if (reward is CommunityPointsReward.Custom && reward.isUserInputRequired) {
                            presenter.chatDrawersPresenter.sendCustomRewardWithText(
                                reward = reward,
                                info = state.channel,
                                enteredText = enteredText,
                            )
                            return true
                        }
                    }
                }
            }
            else -> {
                // Other send modes are sent directly through GraphQL
                if (state.channel != null && sendMode != null) {
                    // A null completable from the factory means no GraphQL send is made and
                    // control falls through to the default path.
                    presenter.liveChatMessageGqlOperationFactory.createSendMessageCompletable(
                        channel = state.channel,
                        input = sendMode,
                        enteredText = enteredText
                    )?.let {
                        // The submit is reported handled as soon as the send is subscribed, before
                        // it completes.
                        presenter.directSubscribe(it, {}, {})
                        return true
                    }
                }
            }
        }

        // Reached by sub emote unlocks, custom rewards without input, and modes with no channel,
        // no mode or no completable; a null outer listener makes the result false.
        presenter.chatTrayRequestUpdater.pushUpdate(ChatTrayRequest.HideChatTray)
        presenter.resetToDefaultMessageInputState(true)
        return presenter.listener?.handleMessageSubmit(enteredText, sendAction) == true
    }
}
