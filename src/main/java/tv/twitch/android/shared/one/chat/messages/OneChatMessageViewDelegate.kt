/*
 * Renders one OneChatMessagePresenter model into a single shared layout. Both kinds of message use
 * the same views, so each render path first resets what the other kind sets. The chat path hides
 * the notice views and clears the accent; the notice path hides the header, the giant emote and
 * the effect. The model is stored before any view changes, and that stored model is what the click
 * handler registered in init reads.
 */
package tv.twitch.android.shared.one.chat.messages

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.messagefactory.adapteritem.getAccentColor
import tv.twitch.android.shared.one.chat.databinding.OneChatMessageBinding
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.util.EmoteUrlUtil

/**
 * The single message shown over the player in One Chat: a chat message (with its header, giant
 * emote and message effect) or a user notice. A null model hides the view; a tap reports the id
 * of the message on display.
 */
class OneChatMessageViewDelegate(
    private val binding: OneChatMessageBinding
) : RxViewDelegate<OneChatMessageViewDelegate.State, OneChatMessageViewDelegate.Event>(binding.root) {

    data class State(
        val messageModel: OneChatMessagePresenter.OneChatMessageModel?
    ) : ViewDelegateState

    data class Event(
        val messageId: String?
    ) : ViewDelegateEvent

    /**
     * This is written only by render. It stays null before the first render and after a null
     * state, so a tap then pushes nothing.
     */
    private var displayedModel: OneChatMessagePresenter.OneChatMessageModel? = null

    init {
        binding.oneChatMessageContainer.setOnClickListener {
            displayedModel?.let { pushEvent(Event(it.messageId)) }
        }
    }

    override fun render(state: State) {
        val model = state.messageModel
        displayedModel = model
        // Visibility is set before the branch, so a null model still hides the root.
        contentView.visibilityForBoolean(model != null)
        when (model) {
            is OneChatMessagePresenter.OneChatMessageModel.ChatMessage -> renderChatMessage(model)
            is OneChatMessagePresenter.OneChatMessageModel.UserNotice -> renderUserNotice(model)
            // This stops a running effect so it does not keep playing while the root is hidden.
            null -> binding.chatMessageEffectView.cancelAnimation()
        }
    }

    private fun renderChatMessage(model: OneChatMessagePresenter.OneChatMessageModel.ChatMessage) {
        binding.userNoticeViews.visibility = View.GONE
        binding.systemMessage.visibility = View.GONE
        binding.noticeIcon.visibility = View.GONE
        binding.emoteIcon.visibility = View.GONE
        // This clears the accent colour that an earlier user notice left on the frame.
        binding.accentFrameLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        binding.chatMessageHeader.visibilityForBoolean(model.messageHeader != null)
        // The text is set only when a header exists; otherwise the view is hidden and keeps its
        // old text.
        model.messageHeader?.let { binding.chatMessageHeader.text = it.getString(context) }

        setMessageText(binding.chatMessage, model.messageSpanned)

        binding.gigantifiedEmoteContainer.visibilityForBoolean(model.gigantifiedEmote != null)
        // This is assigned even when null, which clears the emote a previous message left.
        binding.gigantifiedEmoteContainer.text = model.gigantifiedEmote

        val effectAnimation = model.chatMessageLayoutConfig.effectAnimationResId
        // The plain background and the effect view are exclusive. For example, a config with an
        // animation resource hides the background and plays that animation. A config without one
        // shows the background and cancels any earlier effect.
        binding.chatMessageBackground.visibilityForBoolean(effectAnimation == null)
        binding.chatMessageEffectView.visibilityForBoolean(effectAnimation != null)
        if (effectAnimation != null) {
            binding.chatMessageEffectView.setAnimation(effectAnimation)
            binding.chatMessageEffectView.playAnimation()
        } else {
            binding.chatMessageEffectView.cancelAnimation()
        }
    }

    private fun renderUserNotice(model: OneChatMessagePresenter.OneChatMessageModel.UserNotice) {
        val state = model.state
        binding.chatMessageHeader.visibility = View.GONE
        binding.gigantifiedEmoteContainer.visibility = View.GONE
        // The animation is cancelled before the view is hidden, so an effect from a previous chat
        // message does not keep running out of sight.
        binding.chatMessageEffectView.cancelAnimation()
        binding.chatMessageEffectView.visibility = View.GONE
        // The background is shown explicitly because a previous chat message with an effect hid
        // it.
        binding.chatMessageBackground.visibility = View.VISIBLE
        binding.userNoticeViews.visibility = View.VISIBLE

        binding.accentFrameLayout.setBackgroundColor(state.noticeConfig.getAccentColor(context))
        // systemMessageTextColor is a colour resource id, resolved against this view's context.
        binding.systemMessage.setTextColor(ContextCompat.getColor(context, state.noticeConfig.systemMessageTextColor))
        setMessageText(binding.systemMessage, state.systemMessageSpan)
        setMessageText(binding.chatMessage, state.messageSpan)

        val iconId = state.noticeConfig.noticeIconId
        binding.noticeIcon.visibilityForBoolean(iconId != null)
        iconId?.let { binding.noticeIcon.setImageResource(it) }

        val emoteIconId = state.noticeConfig.emoteIconId
        binding.emoteIcon.visibilityForBoolean(emoteIconId != null)
        // The emote id is turned into a URL by EmoteUrlUtil and loaded into the icon.
        emoteIconId?.let { binding.emoteIcon.setImageURL(EmoteUrlUtil.getEmoteUrl(context, it)) }
    }

    private fun setMessageText(textView: TextView, text: Spanned?) {
        // The view is hidden for null or empty text, but the text is still assigned below, which
        // clears what a previous message left.
        textView.visibilityForBoolean(!text.isNullOrEmpty())
        if (text != null) {
            // This runs only for non-null text, and before that text is assigned to the view.
            GlideHelper.loadImagesFromSpanned(context, text, textView)
        }
        textView.text = text
    }
}
