/*
 * Implements IChatListView over the RecyclerView with id chat_message_recycler_view inside root.
 * The list uses a one-column grid layout manager with item animations turned off. A scroll
 * listener tells a ChannelChatAdapter whether the user has scrolled back from the newest item. A
 * layout listener on root jumps to the last item whenever root's height changes. setChatAdapter
 * installs the adapter and makes its data-set callback scroll the list; onDetach removes the
 * scroll and layout listeners that init added.
 */
package tv.twitch.android.shared.chat.messages

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.passThroughClicksOnTouch
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.adapter.ChannelChatAdapter
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.ui.elements.list.NpaGridLayoutManager

/**
 * Chat list view that lets the delegate control the scrolling and attaches itself to its parent view.
 */
class ChatRecyclerViewDelegate(
    private val root: View,
    private val requestFocusOnTap: Boolean = false,
    useNpaLayoutManager: Boolean = true
) : BaseViewDelegate(
    root.context,
    root
), IChatListView {

    /**
     * A span count of 1 makes the grid a single column; useNpaLayoutManager selects
     * NpaGridLayoutManager over the plain GridLayoutManager.
     */
    private val gridLayoutManager: GridLayoutManager =
        if (useNpaLayoutManager) NpaGridLayoutManager(root.context, 1) else GridLayoutManager(root.context, 1)

    override fun getLayoutResId() = R.id.chat_message_recycler_view

    val recyclerView: RecyclerView = root.findViewById(getLayoutResId())

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private var lastFirstIndex = 0
        // True while a drag or settle is in progress and false once the list is idle, so it
        // separates user scrolling from programmatic jumps.
        private var haveScrolled: Boolean = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstIndex = gridLayoutManager.findFirstVisibleItemPosition()
            val lastIndex = gridLayoutManager.findLastVisibleItemPosition()
            val maxIndex = (recyclerView.adapter?.itemCount ?: 0) - 1

            // Scrolled back is reported only during an active scroll whose last visible item is
            // not the final one. With 50 items, lastIndex 42 during a drag gives true and 49 gives
            // false. An empty adapter gives maxIndex -1 and reports nothing.
            if (maxIndex >= 0) {
                (recyclerView.adapter as? ChannelChatAdapter)?.setScrolledBack(haveScrolled && lastIndex != maxIndex)
            }
            lastFirstIndex = firstIndex
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            haveScrolled = newState != RecyclerView.SCROLL_STATE_IDLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val adapter = recyclerView.adapter
            // Only a height change triggers the jump. For example, root shrinking from 800 to 500
            // px keeps the newest message in view, while a relayout with the same height leaves
            // the position alone.
            if (adapter != null && oldBottom - oldTop != bottom - top) {
                recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
            // With requestFocusOnTap set, lifting a finger requests focus only if the list is
            // focusable in touch mode; returning false lets the touch continue to normal handling.
            if (requestFocusOnTap) {
                recyclerView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP && recyclerView.isFocusable && recyclerView.isFocusableInTouchMode) {
                        v.requestFocus()
                    }
                    false
                }
            }
        }

    init {
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(scrollListener)
        root.addOnLayoutChangeListener(layoutChangeListener)
        // The list starts unfocusable, so the tap-to-focus check does nothing until something
        // makes the list focusable.
        recyclerView.isFocusable = false
        recyclerView.isFocusableInTouchMode = false
    }

    /**
     * Adapters other than ChannelChatAdapter are ignored. The previous adapter's callback is
     * cleared first, so that adapter no longer scrolls this list.
     */
    override fun setChatAdapter(chatAdapter: ChatAdapter) {
        (chatAdapter as? ChannelChatAdapter)?.let {
            (recyclerView.adapter as? ChannelChatAdapter)
                ?.dataSetChangedListener = null
            recyclerView.adapter = it
            it.dataSetChangedListener = { i -> recyclerView.scrollToPosition(i) }
        }
    }

    override fun setLastItemNotVisibleListener(listener: () -> Unit) {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first layout pass, so each call performs
                // exactly one check after the pending layout.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val adapter = recyclerView.adapter
                if (adapter != null && gridLayoutManager.findLastCompletelyVisibleItemPosition() != adapter.itemCount - 1) {
                    listener.invoke()
                }
            }
        })
    }

    override fun setOnClickListener(clickListener: () -> Unit) {
        recyclerView.passThroughClicksOnTouch(clickListener)
    }

    override fun onDetach() {
        recyclerView.removeOnScrollListener(scrollListener)
        root.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun scrollToBottom() {
        recyclerView.adapter?.let { recyclerView.scrollToPosition(it.itemCount - 1) }
    }

    override fun smoothScrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    override fun getChildAt(index: Int): View = recyclerView.getChildAt(index)

    override fun getFirstVisibleItemIndex(): Int = gridLayoutManager.findFirstVisibleItemPosition()

    override fun getLastVisibleItemIndex(): Int = gridLayoutManager.findLastVisibleItemPosition()

    /**
     * With no adapter this returns true, treating a list without an adapter as already at the
     * bottom.
     */
    override fun hasLastItemVisible(): Boolean =
        recyclerView.adapter?.let { gridLayoutManager.findLastCompletelyVisibleItemPosition() == it.itemCount - 1 }
            ?: true

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }
}
