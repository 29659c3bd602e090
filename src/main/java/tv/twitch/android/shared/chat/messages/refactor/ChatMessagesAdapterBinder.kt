/*
 * Turns each incoming ChatMessage into a chat list item and hands it to the shared ChatAdapter.
 * addMessage chooses a private add method by message subtype. Most of those build the item through
 * ChatMessageFactoryV2, while a few construct recycler items directly. Every item goes to the same
 * adapter. Items that react to taps get one of the two event dispatchers held here, and their
 * events reach callers through the two observer methods. The public clear, update and toggle
 * methods pass straight through to the adapter.
 */
package tv.twitch.android.shared.chat.messages.refactor

import android.content.ContextWrapper
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.adapter.item.ChatMessageClickedEvents
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.history.ChatHistoryDividerRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.DeletedMessageModNoticeRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.PrivateCalloutsMessageRecyclerItem
import tv.twitch.android.shared.chat.messagefactory.adapteritem.RaidMessageRecyclerItem
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent

/**
 * The adapter is public so that callers can attach it to a list, while this binder decides what
 * goes into it. The injected context is passed to every factory call that takes one.
 */
class ChatMessagesAdapterBinder @Inject constructor(
    val adapter: ChatAdapter,
    private val chatMessageFactory: ChatMessageFactoryV2,
    private val context: ContextWrapper
) {
    /**
     * Shared by most tappable items built here, so one subscription to chatItemClickEventObserver
     * receives clicks from all of them.
     */
    private val chatItemClickEventDispatcher = EventDispatcher<ChatItemClickEvent>()
    /**
     * Given only to regular chat items (live, history and Q&A) and to paid messages.
     */
    private val chatMessageClickEventDispatcher = EventDispatcher<ChatMessageClickedEvents>()

    /**
     * Each subtype maps to exactly one add method. The two deleted-message notices share one
     * method: the viewer variant passes null for both user names, and only the moderator variant
     * fills them in.
     */
    fun addMessage(message: ChatMessage) {
        when(message) {
            is ChatMessage.ChatHistory -> addChatHistoryMessages(message)
            is ChatMessage.SystemMessage -> addSystemMessage(message)
            is ChatMessage.LiveChatMessage -> addChatMessage(message)
            is ChatMessage.PaidChatMessage -> addPaidChatMessage(message)
            is ChatMessage.QnaSubmissionChatMessage -> addQnaSubmissionChatMessage(message)
            is ChatMessage.AutomaticChannelPointsMessageRewardRedemptionNotice -> addChannelPointsAutomaticRewardRedemptionNotice(message)
            is ChatMessage.CustomChannelPointsMessageRewardRedemptionNotice -> addChannelPointsCustomRewardRedemptionNotice(message)
            is ChatMessage.ChannelPointsRewardRedemptionNotice -> addNoInputRewardRedemptionNotice(message)
            is ChatMessage.PowerUpsRewardRedemptionNotice -> addPowerUpsRewardRedemptionNotice(message)

            // Moderation Notices //
            is ChatMessage.ModNotice.MessageDeletedModNotice -> addDeletedMessageNotice(
                messageText = message.messageText,
                moderatorUserName = message.moderatorUserName,
                userNameToDelete = message.senderUserName,
            )
            is ChatMessage.ModNotice.MessageDeletedViewerNotice -> addDeletedMessageNotice(
                moderatorUserName = null,
                userNameToDelete = null,
                messageText = message.messageText
            )
            is ChatMessage.ModNotice.AutomodNotice -> addAutomodNotice(message)

            is ChatMessage.CommunityShoutoutNotice -> addShoutoutNotice(message)
            is ChatMessage.ExtensionMessage -> addExtensionChatMessage(message)
            is ChatMessage.PrivateCalloutNotice -> addPrivateCalloutNotice(message)
            is ChatMessage.RaidNotice -> addRaidNotice(message)
            is ChatMessage.SubscriptionNotice -> addSubscriptionNotice(message)
            is ChatMessage.ViewerMilestoneNotice -> addViewerMilestoneNotice(message)
        }
    }

    /**
     * Automod notices reuse the system-message path, building the item from the notice's string
     * resource rather than from a SystemMessage, so replaceLastSystemMessage is never checked
     * here.
     */
    private fun addAutomodNotice(message: ChatMessage.ModNotice.AutomodNotice) {
        chatMessageFactory.createSystemMessageItem(
            context = context,
            stringResource = message.message,
        ).run {
            adapter.addMessage(this)
        }
    }

    private fun addChannelPointsAutomaticRewardRedemptionNotice(
        message: ChatMessage.AutomaticChannelPointsMessageRewardRedemptionNotice
    ) {
        chatMessageFactory.createAutomaticRewardRedemptionNotice(
            context = context,
            notice = message,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
        ).run {
            adapter.addMessage(this)
        }
    }

    private fun addChannelPointsCustomRewardRedemptionNotice(
        message: ChatMessage.CustomChannelPointsMessageRewardRedemptionNotice
    ) {
        chatMessageFactory.createCustomRewardRedemptionNotice(
            context = context,
            notice = message,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
        ).run {
            adapter.addMessage(this)
        }
    }

    /**
     * History items go to the top of the list and are flagged wasPreviouslyDeleted = true. The
     * divider goes through the normal addMessage path and is added only when there was at least
     * one history entry, so an empty history changes nothing.
     */
    private fun addChatHistoryMessages(
        message: ChatMessage.ChatHistory
    ) {
        adapter.addMessagesToTop(
            messages = message.history.map {
                createChatAdapterItem(
                    tagResource = null,
                    message = it,
                    wasPreviouslyDeleted = true
                )
            }
        )

        if (message.history.isNotEmpty()) {
            adapter.addMessage(
                message = ChatHistoryDividerRecyclerItem()
            )
        }
    }

    private fun addChatMessage(
        message: ChatMessage.LiveChatMessage
    ) {
        createChatAdapterItem(
            tagResource = null,
            message = message
        ).run {
            adapter.addMessage(this)
        }
    }

    private fun addDeletedMessageNotice(
        moderatorUserName: String?,
        userNameToDelete: String?,
        messageText: String
    ) {
        adapter.addMessage(
            DeletedMessageModNoticeRecyclerItem(
                messageText = messageText,
                userName = userNameToDelete,
                modUserName = moderatorUserName,
            )

        )
    }

    /**
     * The username listener ignores every argument it receives and always requests the details of
     * this message's extensionModel.
     */
    private fun addExtensionChatMessage(message: ChatMessage.ExtensionMessage) {
        val extensionMessageItem = chatMessageFactory.createExtensionGeneratedMessageItem(
            context = context, extensionMessage = message, usernameClickListener = object : IClickableUsernameSpanListener {
                override fun onClick(
                    senderId: Int?,
                    colorClicked: String?,
                    senderLogin: String?,
                    senderDisplayName: String?,
                    emote: String?
                ) {
                    // The event carries the model captured from the message when the item was
                    // built, not anything taken from the click.
                    chatItemClickEventDispatcher.pushEvent(
                        ChatItemClickEvent.ShowExtensionDetailsRequested(message.extensionModel)
                    )
                }
            })
        adapter.addMessage(extensionMessageItem)
    }

    private fun addNoInputRewardRedemptionNotice(
        message: ChatMessage.ChannelPointsRewardRedemptionNotice
    ) {
        chatMessageFactory.createNoInputRewardRedeemedNotice(
            message = message,
        ).run {
            adapter.addMessage(this)
        }
    }

    private fun addPaidChatMessage(
        message: ChatMessage.PaidChatMessage
    ) {
        // The paid item gets both dispatchers, unlike the notices, which get only the item-click
        // dispatcher.
        val paidMessageItem = chatMessageFactory.createPaidPinnedChatMessageItem(
            context = context,
            paidChatMessage = message,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
            messageClickEventDispatcher = chatMessageClickEventDispatcher,
        )
        adapter.addMessage(paidMessageItem)
    }

    private fun addPowerUpsRewardRedemptionNotice(
        message: ChatMessage.PowerUpsRewardRedemptionNotice
    ) {
        // The factory can return null here; in that case ?.run skips the adapter call and nothing
        // is shown.
        chatMessageFactory.createPowerUpsRewardRedemptionNotice(
            context = context,
            message = message,
        )?.run {
            adapter.addMessage(this)
        }
    }

    /**
     * Built directly rather than through the factory; taps on it report through the shared
     * item-click dispatcher.
     */
    private fun addPrivateCalloutNotice(message: ChatMessage.PrivateCalloutNotice) {
        val privateCalloutMessageItem = PrivateCalloutsMessageRecyclerItem(
            context = context,
            model = message.model,
            clickEventDispatcher = chatItemClickEventDispatcher
        )
        adapter.addMessage(privateCalloutMessageItem)
    }

    private fun addQnaSubmissionChatMessage(
        message: ChatMessage.QnaSubmissionChatMessage
    ) {
        // The Q&A header is passed as the tag resource, which createChatAdapterItem forwards as
        // localizedRawMessage, so it is shown with the wrapped live message.
        createChatAdapterItem(
            tagResource = message.chatMessageHeader,
            message = message.message
        ).run {
            adapter.addMessage(this)
        }
    }

    private fun addRaidNotice(message: ChatMessage.RaidNotice) {
        // A null raider display name becomes an empty string, because the item needs a non-null
        // name.
        adapter.addMessage(
            RaidMessageRecyclerItem(
                raidingUserDisplayName = message.raidingUser.displayName ?: "",
                userLogoUrl = message.profileImageUrl,
                viewerCount = message.viewerCount,
                channelCreatorColor = message.creatorColor,
            )
        )
    }

    private fun addShoutoutNotice(message: ChatMessage.CommunityShoutoutNotice) {
        chatMessageFactory.createShoutoutNoticeItem(
            context = context,
            notice = message
        ).run {
            adapter.addMessage(this)
        }
    }

    private fun addSubscriptionNotice(message: ChatMessage.SubscriptionNotice) {
        // As with power-ups, a null result from the factory means the notice is dropped silently.
        chatMessageFactory.createSubscriptionNotice(
            context = context,
            notice = message,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher,
        )?.run {
            adapter.addMessage(this)
        }
    }

    private fun addSystemMessage(message: ChatMessage.SystemMessage) {
        val systemMessageItem = chatMessageFactory.createSystemMessageItem(context, message)
        // When the flag is set, the adapter's replaceLastSystemMessage is called instead of
        // addMessage. Otherwise the item is appended like any other.
        if (message.replaceLastSystemMessage) {
            adapter.replaceLastSystemMessage(systemMessageItem)
        } else {
            adapter.addMessage(systemMessageItem)
        }
    }

    private fun addViewerMilestoneNotice(
        message: ChatMessage.ViewerMilestoneNotice
    ) {
        chatMessageFactory.createViewerMilestoneNoticeItem(
            context = context,
            notice = message,
            chatItemClickEventDispatcher = chatItemClickEventDispatcher
        ).run {
            adapter.addMessage(this)
        }
    }

    /**
     * Live, history and Q&A messages all pass through here, so they share fixed options. Links are
     * clickable and open with the Chat web-view source, with no custom URL listener or dismiss
     * handler. Timestamps are off and the item is never marked as a notice. Only the tag and the
     * deleted flag differ between callers.
     */
    private fun createChatAdapterItem(
        message: ChatMessage.LiveChatMessage,
        tagResource: StringResource? = null,
        wasPreviouslyDeleted: Boolean = false,
    ): ChatAdapterItem = chatMessageFactory.createChatMessageItem(
        context = context,
        localizedRawMessage = tagResource,
        chatMessage = message,
        isNoticeMessage = false,
        options = ChatMessageUrlOptions(
            hasClickableLinks = true,
            webViewSource = WebViewSource.Chat,
            urlClickListener = null,
            dismissUrl = null
        ),
        shouldRenderTimestamps = false,
        chatItemClickEventDispatcher = chatItemClickEventDispatcher,
        chatMessageClickEventDispatcher = chatMessageClickEventDispatcher,
    )

    /**
     * Emits the ChatItemClickEvents pushed by items built with chatItemClickEventDispatcher,
     * including the extension-details request from extension messages.
     */
    fun chatItemClickEventObserver(): Flowable<ChatItemClickEvent> {
        return chatItemClickEventDispatcher.eventObserver()
    }

    fun chatMessageClicksObserver(): Flowable<ChatMessageClickedEvents> {
        return chatMessageClickEventDispatcher.eventObserver()
    }

    /**
     * The messageId is passed to the adapter unchanged.
     */
    fun clearMessage(messageId: String) {
        adapter.clearMessage(messageId = messageId)
    }

    fun clearMessages() {
        adapter.clearMessages()
    }

    /**
     * amount defaults to -1 and is forwarded unchanged as the adapter's timeStampLimit. How the
     * adapter reads that value is decided there.
     */
    fun clearMessagesFromUser(userId: Int, amount: Int = -1) {
        adapter.clearMessagesFromUser(targetUserId = userId, timeStampLimit = amount)
    }

    fun revealCensoredMessage(messageId: String) {
        adapter.revealCensoredMessage(messageId = messageId)
    }

    fun setMessageEffectAnimationsEnabled(enabled: Boolean) {
        adapter.setMessageEffectAnimationsEnabled(enabled)
    }

    /**
     * Only stores the flag on the adapter; items already built are not rebuilt here.
     */
    fun setModAccess(hasModAccess: Boolean) {
        adapter.setModAccess(hasAccess = hasModAccess)
    }

    /**
     * Despite its general name, this calls the adapter's updateDeletedMessage, replacing the text
     * of the message with the given id.
     */
    fun updateMessage(messageId: String, newMessage: CharSequence) {
        adapter.updateDeletedMessage(
            messageId = messageId,
            newMessage = newMessage
        )
    }

    /**
     * The event is passed through whole; the adapter locates the callout item to update.
     */
    fun updatePrivateCalloutMessage(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        adapter.updatePrivateCalloutMessage(
            messageUpdateEvent = messageUpdateEvent
        )
    }
}
