/*
 * Builds a ChatMessagesViewDelegate by inflating chat_messages_layout with the named
 * OneChatContextWrapper context. The inflated view is wrapped in a ChatRecyclerViewDelegate, which
 * serves as the IChatListView.
 */
package tv.twitch.android.shared.chat.messages

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.chat.R

class ChatMessagesViewDelegateFactory @Inject constructor(@Named("OneChatContextWrapper") private val context: ContextWrapper) :
    ViewDelegateFactory<ChatMessagesViewDelegate>() {

    override fun createViewDelegate(): ChatMessagesViewDelegate {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent and left unattached, so the caller decides where the root is
        // placed.
        val viewGroup = layoutInflater.inflate(R.layout.chat_messages_layout, null, false)

        val chatRecyclerViewDelegate = ChatRecyclerViewDelegate(viewGroup)
        return ChatMessagesViewDelegate(viewGroup, chatRecyclerViewDelegate)
    }
}
