/*
 * Turns received chat events into typed chat messages for the channel currently being watched.
 * messagesObserver pairs each event with the latest broadcaster info and keeps only events whose
 * channel id matches that room. It splits each event's batch into single messages, drops blocked
 * senders and joins the latest live chat message data. Each message is converted into a base live
 * message and then offered to the paid-pinned, reward-redemption and QnA parsers in that order.
 * The first non-null result is emitted; if all three return null, the base message is emitted.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.chat.model.PaidPinnedChatMessageParser
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.util.flow
import tv.twitch.chat.library.model.ChatLiveMessage

/**
 * Every collaborator is injected. The QnA rendering flag is a fixed Boolean, so it cannot change
 * during this instance's lifetime.
 */
class ReceivedChatMessagesProvider @Inject constructor(
  private val blockedUsersManager: BlockedUsersManager,
  private val chatConnectionController: ChatConnectionController,
  private val chatMessageV2Parser: ChatMessageV2Parser,
  @Named("isQnaChatMessagesRenderingEnabled") private val isQnaChatMessagesRenderingEnabled: Boolean,
  private val liveChatMessageDataProvider: LiveChatMessageDataProvider,
  private val paidPinnedChatMessageParser: PaidPinnedChatMessageParser,
  private val pogcheerExperiment: PogcheerExperiment,
) {

  /**
   * Maps the raw message type to a reward type. Any other string, and null, yields null, so
   * ordinary messages never match an automatic reward.
   */
  private fun getAutomaticRewardType(automaticRewardType: String?): CommunityPointsRewardType? = when (automaticRewardType) {
    "highlighted-message" -> CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE
    "skip-subs-mode-message" -> CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE
    else -> null
  }

  /**
   * Only the two automatic reward types have notice variants; every other reward type gives null,
   * and no automatic notice is built for it.
   */
  private fun getAutomaticRewardNoticeType(type: CommunityPointsRewardType): AutomaticRewardsNoticeType? = when(type) {
    CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE -> AutomaticRewardsNoticeType.HighlightedMessage
    CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE -> AutomaticRewardsNoticeType.BypassSubOnlyMode
    else -> null
  }

  private fun tryParsePaidMessage(
    liveMessage: ChatLiveMessage,
    chatMessage: ChatMessage.LiveChatMessage,
  ): ChatMessage? {
    // A paid message is built only when the viewer experiment is on and the paid-amount tag is
    // present. Otherwise null lets the next parser in the chain try.
    if (pogcheerExperiment.enableViewer()) {
      if (liveMessage.messageInfo.messageTags.containsKey("pinned-chat-paid-amount")) {
        return paidPinnedChatMessageParser.parseMessage(liveMessage.messageInfo, chatMessage)
      }
    }
    return null
  }

  // Specific case for when a channel point redemption sends a chat message.
  private fun tryParseRewardRedemptionMessage(
    data: LiveChatMessageData,
    type: String?,
    tags: Map<String,String>,
    chatMessage: ChatMessage.LiveChatMessage,
  ): ChatMessage? {
    // For example, type "highlighted-message" becomes SEND_HIGHLIGHTED_MESSAGE and then the
    // HighlightedMessage notice type.
    val automaticRewardType = getAutomaticRewardType(type)?.let { getAutomaticRewardNoticeType(it) }
    // The automatic reward is looked up by reward type. If the channel's data has no entry for
    // that type, no automatic notice is produced even when the type matched.
    val automaticReward = getAutomaticRewardType(type)?.let {
      data.communityPointsMessageData.automaticRewards[it]
    }
    // A message without a custom-reward-id tag, or whose id is not in the channel's custom
    // rewards, cannot become a custom redemption notice.
    val customReward = tags["custom-reward-id"]?.let {
      data.communityPointsMessageData.customRewards[it]
    }

    // Automatic rewards are checked first, so a message that matches both an automatic and a
    // custom reward becomes an automatic notice.
    return when {
      automaticRewardType != null && automaticReward != null -> ChatMessage.AutomaticChannelPointsMessageRewardRedemptionNotice(
        communityPointsIconUrl = data.communityPointsMessageData.communityPointsIconUrl,
        rewardCost = automaticReward.cost,
        noticeType = automaticRewardType,
        chatMessage = chatMessage
      )
      customReward != null -> ChatMessage.CustomChannelPointsMessageRewardRedemptionNotice(
        communityPointsIconUrl = data.communityPointsMessageData.communityPointsIconUrl,
        rewardCost = customReward.cost,
        rewardTitle = customReward.title,
        chatMessage = chatMessage
      )
      else -> null
    }
  }

  // Specific case for a chat message sent to answer a QnA prompt.
  private fun tryParseQnaSubmissionMessage(
    qnaSessionState: QnaSessionState,
    type: String?,
    tags: Map<String,String>,
    chatMessage: ChatMessage.LiveChatMessage,
  ): ChatMessage? {
    // Returns null unless the message type is exactly "qna-message" and QnA rendering is enabled.
    if (type != "qna-message" || !isQnaChatMessagesRenderingEnabled) {
      return null
    }
    return ChatMessage.QnaSubmissionChatMessage(
      message = chatMessage,
      chatMessageHeader = if (qnaSessionState !is QnaSessionState.ActiveSession) {
        StringResource.fromStringId(stringId = tv.twitch.android.core.strings.R.string.qna_chat_message_header_no_prompt)
      } else if (qnaSessionState.session.id == tags["qna-session-id"]) {
        StringResource.fromStringId(
          stringId = tv.twitch.android.core.strings.R.string.qna_chat_message_header,
          qnaSessionState.session.prompt,
        )
      } else {
        StringResource.fromStringId(stringId = tv.twitch.android.core.strings.R.string.qna_chat_message_header_no_prompt)
      }
    )
  }

  /**
   * Because withLatestFrom is used, messages that arrive before broadcaster info or live chat data
   * has first emitted are dropped. Blocked senders are removed before the data join, so they are
   * never converted.
   */
  fun messagesObserver(): Flowable<ChatMessage> =
    chatConnectionController.observeMessagesReceived()
      .withLatestFrom(chatConnectionController.observeBroadcasterInfo()) { liveMessageEvent, broadcasterInfo ->
        Pair(broadcasterInfo.channelInfo.id, liveMessageEvent)
      }
      .filter { (roomId, liveMessageEvent) ->
        roomId == liveMessageEvent.channelId
      }
      .flatMapIterable { (roomId, liveMessageEvent) ->
        liveMessageEvent.messages.map { liveMessage ->
          Pair(roomId, liveMessage)
        }
      }
      .filter { (_, liveMessage) ->
        !blockedUsersManager.isUserBlocked(liveMessage.messageInfo.userInfo.userId?.toString())
      }
      .withLatestFrom(liveChatMessageDataProvider.dataObserver()) { (roomId, liveMessage), data ->
        Triple(roomId, data, liveMessage)
      }
      .map { (roomId, data, liveMessage) ->
        val chatMessage =
          chatMessageV2Parser.convertChatMessage(
            channelId = roomId,
            data = data,
            messageId = liveMessage.messageId.orEmpty(),
            messageInfo = liveMessage.messageInfo
          )

        // The elvis chain sets the priority: paid pinned, then reward redemption, then QnA
        // submission, then the plain converted message.
        tryParsePaidMessage(liveMessage, chatMessage)
          ?: tryParseRewardRedemptionMessage(
            data = data,
            type = liveMessage.messageInfo.messageType,
            tags = liveMessage.messageInfo.messageTags,
            chatMessage = chatMessage
          )
          ?: tryParseQnaSubmissionMessage(
            qnaSessionState = data.qnaSessionState,
            type = liveMessage.messageInfo.messageType,
            tags = liveMessage.messageInfo.messageTags,
            chatMessage = chatMessage
          )
          ?: chatMessage
      }
}
