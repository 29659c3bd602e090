/*
 * Wraps the chat message list and its "more messages below" label, turning scroll and tap activity
 * into Event values pushed through RxViewDelegate. setMessageListAdapter hands the adapter to the
 * injected IChatListView and registers scrolledBackListener on that same adapter, so scroll-back
 * notifications reach this class. Scrolling back fades the label in unless
 * shouldHideMessagesBelowText is set, and reaching the bottom fades it out. Both cases push
 * OnScrolled. Tapping the label jumps the list to its bottom.
 */
package tv.twitch.android.shared.chat.messages

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import tv.twitch.android.core.adapters.ScrolledBackListener
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.ui.elements.AnimationUtil

class ChatMessagesViewDelegate(
    root: View,
    private val chatMessageListView: IChatListView) : RxViewDelegate<ViewDelegateState, ChatMessagesViewDelegate.Event>(root) {
    sealed class Event : ViewDelegateEvent {
        object OnScrolled : Event()
        object ChatClicked : Event()
    }

    private val chatMoreMessagesBelowText: TextView = findView(R.id.chat_more_messages_below_text)

    /**
     * When true, only the fade-in is suppressed; fading out still runs, so an already shown label
     * can still disappear.
     */
    var shouldHideMessagesBelowText = false

    private val scrolledBackListener: ScrolledBackListener = object : ScrolledBackListener {
        override fun onScrolledBack() {
            showMoreMessagesBelowText()
            pushEvent(Event.OnScrolled)
        }

        override fun onScrolledToBottom() {
            hideMoreMessagesBelowText()
            pushEvent(Event.OnScrolled)
        }
    }

    init {
        chatMoreMessagesBelowText.setOnClickListener { scrollToBottom() }
        chatMessageListView.setOnClickListener { pushEvent(Event.ChatClicked) }
    }

    /**
     * Hands teardown to the list view's onDetach, which removes the listeners the list registered
     * on its own views.
     */
    fun cleanup() {
        chatMessageListView.onDetach()
    }

    fun setChatMessageListAccessibility(showMessages: Boolean) {
        val accessibilityImportance =
            if (showMessages) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        // The view is found by the id the list reports from getLayoutResId, so the flag lands on
        // the list itself; NO_HIDE_DESCENDANTS also hides every message row from accessibility
        // services.
        ViewCompat.setImportantForAccessibility(findView(chatMessageListView.getLayoutResId()), accessibilityImportance)
    }

    fun setMessageListAdapter(adapter: ChatAdapter) {
        chatMessageListView.setChatAdapter(adapter)
        adapter.setScrolledBackListener(scrolledBackListener)
    }

    private fun hideMoreMessagesBelowText() {
        AnimationUtil.fadeOut(chatMoreMessagesBelowText)
    }

    private fun showMoreMessagesBelowText() {
        if (!shouldHideMessagesBelowText) {
            AnimationUtil.fadeIn(chatMoreMessagesBelowText)
        }
    }

    /**
     * After the jump, a check runs after the next layout pass and shows the label if the last item
     * is not completely visible at the new position.
     */
    fun scrollToPosition(i: Int) {
        chatMessageListView.scrollToPosition(i)
        chatMessageListView.setLastItemNotVisibleListener {
            showMoreMessagesBelowText()
        }
    }

    private fun scrollToBottom() {
        chatMessageListView.scrollToBottom()
    }
}
