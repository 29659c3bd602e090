/*
 * Holds one chat line's data and binds it to a ChatMessageViewHolder. The text is not stored;
 * messageText rebuilds it on every bind from the createMessage lambda and the mutable flags. As a
 * result, updateDeletedMessage, markAsDeleted, revealCensoredText and updateModAccess take effect
 * only when the adapter binds the row again. Binding also applies the optional sizing, and sets or
 * clears the highlight background and the long-press handler.
 */
package tv.twitch.android.shared.chat.adapter.item

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.messages.ui.AnimatableChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.CensorContentChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.messages.ui.DeletableChatAdapterItem
import tv.twitch.android.shared.chat.pub.messages.ui.ModActionableAdapterItem
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.chat.util.ChatUtil

/**
 * One chat line in the message list. The text is built with the Context of the view it is drawn
 * in; a deleted message shows the deleted label (revealable by moderators), and revealed censored
 * parts or a revealed deleted message replace the built text.
 */
class MessageRecyclerItem private constructor(
    private val messageId: String?,
    val messageType: ChatMessageType,
    private var isMessageEffectsAnimationEnabled: Boolean,
    private val senderAccountUserId: Int,
    private val recipientUserId: Int?,
    private val senderUsername: String?,
    private val displayName: String?,
    private val timestampInSeconds: Long?,
    private val createMessage: (Context) -> Spanned,
    private var hasModAccess: Boolean,
    private var isDeleted: Boolean,
    private val chatFilterCategories: StringResource?,
    private val copyableMessage: String?,
    private val parentItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>?,
    private val messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>?,
    private val isHighlighted: Boolean,
) : RecyclerAdapterItem, DeletableChatAdapterItem, CensorContentChatAdapterItem, ModActionableAdapterItem, AnimatableChatAdapterItem {

    /**
     * Each is applied at bind only when non-null; null leaves the text view's current value
     * untouched.
     */
    var paddingPx: Int? = null
    var textSizePx: Int? = null
    var lineSpacingMultiplier: Float? = null

    /**
     * Text that replaces the built message once a deleted message was revealed.
     */
    private var revealedMessage: CharSequence? = null
    /**
     * One-way: revealCensoredText sets it and nothing in this class clears it.
     */
    private var isCensoredTextRevealed = false

    override fun getItemId(): String? = messageId

    override fun getTimeStamp(): Long? = timestampInSeconds

    /**
     * Answers with the recipient id, not senderAccountUserId.
     */
    override fun getUserId(): Int? = recipientUserId

    /**
     * This layout must hold the R.id.chat_message_item TextView that ChatMessageViewHolder looks
     * up.
     */
    override fun getViewHolderResId(): Int = R.layout.chat_message_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view -> ChatMessageViewHolder(view) }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is left untouched.
        val holder = viewHolder as? ChatMessageViewHolder ?: return
        val textView = holder.getMessageTextView()
        val context = textView.context
        paddingPx?.let { textView.setPadding(it, it, it, it) }
        // Size is given in raw pixels, not scaled by the user's font setting.
        textSizePx?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        // Adds no extra spacing and scales line height by the multiplier.
        lineSpacingMultiplier?.let { textView.setLineSpacing(0f, it) }
        textView.text = messageText(context)
        // Needed for ClickableSpans in the text to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        if (isHighlighted) {
            textView.setBackgroundColor(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.background_alt))
        } else {
            // Cleared explicitly, since the row may be recycled from a highlighted item.
            textView.background = null
        }
        // Passing null when there is no dispatcher removes any listener left by a previous
        // binding.
        textView.setOnLongClickListener(
            parentItemClickEventDispatcher?.let { dispatcher ->
                View.OnLongClickListener {
                    dispatcher.pushEvent(
                        ChatItemClickEvent.MessageLongPressEvent(messageId, recipientUserId, copyableMessage, isDeleted)
                    )
                    // Returning true consumes the long press.
                    true
                }
            }
        )
    }

    /**
     * Order matters here. A revealed deleted message wins outright and skips the deleted label.
     * Otherwise censored spans get their click target before any reveal, a reveal that returns
     * null falls back to the built text, and the deleted label wraps whatever is left. For
     * example, after markAsDeleted then updateDeletedMessage(x), the next bind shows x; a later
     * markAsDeleted brings the label back.
     */
    private fun messageText(context: Context): CharSequence {
        revealedMessage?.let { return it }
        // createMessage runs on every bind, with the context of the view being bound.
        val message = createMessage(context)
        messageClickEventDispatcher?.let { ChatUtil.setClickSubjectForCensoredSpans(message, it) }
        val shownMessage = if (isCensoredTextRevealed) ChatUtil.revealCensoredMessageSpans(message) ?: message else message
        return if (isDeleted) {
            ChatUtil.createDeletedSpanFromChatMessageSpan(messageId, shownMessage, context, messageClickEventDispatcher, hasModAccess)
        } else {
            shownMessage
        }
    }

    override fun updateDeletedMessage(deletedMessage: CharSequence) {
        // Shown in place of the built text from the next bind on, even while isDeleted stays true.
        revealedMessage = deletedMessage
    }

    override fun markAsDeleted() {
        isDeleted = true
        // Dropping the revealed text makes messageText build the deleted label again.
        revealedMessage = null
    }

    override fun revealCensoredText() {
        isCensoredTextRevealed = true
    }

    override fun updateModAccess(modAccess: Boolean) {
        // Passed to ChatUtil when a deleted line is built, so a change shows at the next bind.
        hasModAccess = modAccess
    }

    override fun updateAnimationEnabled(animationEnabled: Boolean) {
        isMessageEffectsAnimationEnabled = animationEnabled
    }

    companion object {
        /**
         * moderationOverride seeds hasModAccess and shouldRenderMessageEffects seeds the animation
         * flag; both can change later through updateModAccess and updateAnimationEnabled. All
         * trailing parameters default to a plain, undeleted, unhighlighted line with no
         * dispatchers.
         */
        fun create(
            messageId: String?,
            messageType: ChatMessageType,
            shouldRenderMessageEffects: Boolean,
            senderAccountUserId: Int,
            recipientUserId: Int?,
            senderUsername: String?,
            displayName: String?,
            timestampInSeconds: Long?,
            createMessage: (Context) -> Spanned,
            moderationOverride: Boolean = false,
            isDeleted: Boolean = false,
            chatFilterCategories: StringResource? = null,
            copyableMessage: String? = null,
            parentItemClickEventDispatcher: EventDispatcher<ChatItemClickEvent>? = null,
            messageClickEventDispatcher: EventDispatcher<ChatMessageClickedEvents>? = null,
            isHighlighted: Boolean = false,
        ): MessageRecyclerItem = MessageRecyclerItem(
            messageId,
            messageType,
            shouldRenderMessageEffects,
            senderAccountUserId,
            recipientUserId,
            senderUsername,
            displayName,
            timestampInSeconds,
            createMessage,
            moderationOverride,
            isDeleted,
            chatFilterCategories,
            copyableMessage,
            parentItemClickEventDispatcher,
            messageClickEventDispatcher,
            isHighlighted
        )

        /**
         * A line with no sender (system and extension messages).
         */
        fun create(
            createMessage: (Context) -> Spanned,
            copyableMessage: String?,
            timestampInSeconds: Long?,
        ): MessageRecyclerItem = create(
            messageId = null,
            messageType = ChatMessageType.None,
            shouldRenderMessageEffects = false,
            senderAccountUserId = 0,
            recipientUserId = null,
            senderUsername = null,
            displayName = null,
            timestampInSeconds = timestampInSeconds,
            createMessage = createMessage,
            copyableMessage = copyableMessage,
        )

        /**
         * A system line whose text is already built.
         */
        fun create(message: Spanned): MessageRecyclerItem =
            create(createMessage = { message }, copyableMessage = message.toString(), timestampInSeconds = null)
    }
}
