/*
 * Declares what a chat list view offers callers: attaching a ChatAdapter, scrolling, reporting
 * visible item indexes and last-item visibility, click and last-item-hidden callbacks, and
 * detaching.
 */
package tv.twitch.android.shared.chat.messages

import android.view.View
import tv.twitch.android.shared.chat.adapter.ChatAdapter

interface IChatListView {
    fun setChatAdapter(chatAdapter: ChatAdapter)
    fun scrollToPosition(position: Int)
    fun smoothScrollToPosition(position: Int)
    fun setOnClickListener(listener: Function0<Unit>)
    fun getLastVisibleItemIndex(): Int
    fun getFirstVisibleItemIndex(): Int
    fun scrollToBottom()
    fun hasLastItemVisible(): Boolean
    fun onDetach()
    fun setLastItemNotVisibleListener(listener: Function0<Unit>)
    fun getChildAt(position: Int): View
    fun getLayoutResId(): Int
}
