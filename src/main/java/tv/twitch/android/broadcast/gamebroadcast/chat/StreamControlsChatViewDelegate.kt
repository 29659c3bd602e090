/*
 * Builds the chat panel of the broadcast overlay and drives its scrolling for the chat list
 * interface. It inflates a wrapper that holds the message list and a message input area, then
 * places that wrapper inside a chat section container. Rendered state decides whether the input
 * area shows and whether the section shows a close button. Clicks from the section become
 * ChatCloseClicked in this delegate's event stream. A scroll listener tells the channel chat
 * adapter whether the user has scrolled back from the newest message, and both listeners added in
 * init are removed in onDetach.
 */
package tv.twitch.android.broadcast.gamebroadcast.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import tv.twitch.android.app.core.passThroughClicksOnTouch
import tv.twitch.android.broadcast.databinding.BroadcastOverlayChatWrapperBinding
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlaySectionType
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlaySectionViewDelegate
import tv.twitch.android.core.activities.WindowInsetsHolder
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.adapter.ChannelChatAdapter
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.messages.IChatListView
import tv.twitch.android.shared.messageinput.impl.MessageInputViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamControlsChatViewDelegate(
    root: ViewGroup,
    transitionHelper: TransitionHelper
) :
    RxViewDelegate<StreamControlsChatPresenter.State, StreamControlsChatViewDelegate.Event>(root),
    IChatListView {

    sealed class Event : ViewDelegateEvent {
        object ChatCloseClicked : Event()
    }

    private val chatWrapper: LinearLayout

    private val recyclerView: RecyclerView

    /**
     * A grid with one column lays items out as a plain vertical list. The visibility queries and
     * the scroll listener all read this same manager.
     */
    private val gridLayoutManager = GridLayoutManager(root.context, 1)

    private val chatSectionViewDelegate = BroadcastOverlaySectionViewDelegate(
        root,
        BroadcastOverlaySectionType.Chat
    )

    private val messageInputViewContainer: ViewGroup

    internal val messageInputViewDelegate: MessageInputViewDelegate

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // This is true while a drag or settle is in progress and false once the list is idle. Any
        // onScrolled call that comes while idle therefore reports "not scrolled back".
        private var haveScrolled = false

        private var lastFirstIndex = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            haveScrolled = newState != RecyclerView.SCROLL_STATE_IDLE
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val firstIndex = gridLayoutManager.findFirstVisibleItemPosition()
            val lastIndex = gridLayoutManager.findLastVisibleItemPosition()
            val lastItemIndex = (recyclerView.adapter?.itemCount ?: 0) - 1
            // With an empty adapter lastItemIndex is -1, so no update is sent. Take 50 items:
            // while dragging with lastIndex 45, setScrolledBack(true) is sent; at lastIndex 49 it
            // sends false.
            if (lastItemIndex >= 0) {
                (recyclerView.adapter as? ChannelChatAdapter)?.setScrolledBack(haveScrolled && lastIndex != lastItemIndex)
            }
            lastFirstIndex = firstIndex
        }
    }

    // Keeps the newest message in view when the chat's height changes.
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val adapter = recyclerView.adapter
            // Only a change in height causes the jump. A move without a resize, such as top 0→100
            // with bottom 500→600, keeps the height at 500 and leaves the scroll position alone.
            if (adapter != null && oldBottom - oldTop != bottom - top) {
                recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }

    init {
        val inflater = LayoutInflater.from(root.context)
        // The wrapper is inflated without a parent, so it is attached by hand to the section's
        // content container at the end of init.
        val binder = BroadcastOverlayChatWrapperBinding.inflate(inflater)
        chatWrapper = binder.root
        // The recycler is looked up by getLayoutResId(), so this lookup and that function must name
        // the same view.
        recyclerView = chatWrapper.findViewById(getLayoutResId())
        messageInputViewContainer = chatWrapper.findViewById(
            R.id.chat_message_input_view_container
        )
        messageInputViewDelegate =
            MessageInputViewDelegate(context, messageInputViewContainer, transitionHelper)
        recyclerView.apply {
            layoutManager = gridLayoutManager
            // Item inserts and removals are applied without animation.
            itemAnimator = null
            addOnScrollListener(scrollListener)
        }

        chatWrapper.addOnLayoutChangeListener(layoutChangeListener)

        chatSectionViewDelegate.sectionContentContainer.addView(chatWrapper)
    }

    override fun getLayoutResId(): Int = R.id.chat_message_recycler_view

    override fun getChildAt(index: Int) = recyclerView.getChildAt(index)

    override fun getFirstVisibleItemIndex() = gridLayoutManager.findFirstVisibleItemPosition()

    override fun getLastVisibleItemIndex() = gridLayoutManager.findLastVisibleItemPosition()

    /**
     * A missing adapter counts as "last item visible". An empty adapter gives -1 on both sides,
     * because the manager reports -1 when no item is completely visible, so it also returns true.
     */
    override fun hasLastItemVisible(): Boolean {
        val adapter = recyclerView.adapter
        return adapter == null ||
            gridLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1
    }

    /**
     * This removes the scroll listener from the recycler and the layout listener from
     * chatWrapper, where it was added.
     */
    override fun onDetach() {
        recyclerView.removeOnScrollListener(scrollListener)
        chatWrapper.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun scrollToBottom() {
        recyclerView.adapter?.let {
            recyclerView.scrollToPosition(it.itemCount - 1)
        }
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    /**
     * Only a ChannelChatAdapter is taken. Any other adapter is ignored, and the current one stays
     * in place. The old adapter's listener is cleared so that it stops scrolling this list.
     */
    override fun setChatAdapter(adapter: ChatAdapter) {
        (adapter as? ChannelChatAdapter)?.let { channelChatAdapter ->
            (recyclerView.adapter as? ChannelChatAdapter)?.dataSetChangedListener = null
            recyclerView.adapter = channelChatAdapter

            // Whenever the adapter reports a data change, the list jumps to the position it
            // passes.
            channelChatAdapter.dataSetChangedListener = { position ->
                recyclerView.scrollToPosition(position)
            }
        }
    }

    override fun setLastItemNotVisibleListener(listener: () -> Unit) {
        // The check runs only once, after the next layout pass, because the listener removes
        // itself first. If there is no adapter nothing happens. Otherwise the callback fires only
        // when the last item is not completely visible.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                recyclerView.adapter?.let {
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() != it.itemCount - 1) {
                        listener()
                    }
                }
            }
        })
    }

    override fun setOnClickListener(clickListener: () -> Unit) {
        recyclerView.passThroughClicksOnTouch(clickListener)
    }

    override fun smoothScrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    /**
     * ReadOnly hides the input area and shows the section without a button. MessageInput shows the
     * input area and gives the section a close-icon button.
     */
    override fun render(state: StreamControlsChatPresenter.State) {
        when (state) {
            StreamControlsChatPresenter.State.ReadOnly -> {
                messageInputViewContainer.visibility = View.GONE
                chatSectionViewDelegate.render(
                    BroadcastOverlaySectionViewDelegate.State.NoActionButton
                )
            }
            StreamControlsChatPresenter.State.MessageInput -> {
                messageInputViewContainer.visibility = View.VISIBLE
                chatSectionViewDelegate.render(
                    BroadcastOverlaySectionViewDelegate.State.ActionButton(
                        CoreR.drawable.ic_close_new
                    )
                )
            }
        }
    }

    override fun eventObserver(): Flowable<Event> {
        // Events this delegate pushes itself are merged with the chat section's events.
        return Flowable.merge(
            super.eventObserver(),
            chatSectionViewDelegate.eventObserver().map { Event.ChatCloseClicked }
        )
    }

    fun attachWindowInsetsHolder(holder: WindowInsetsHolder) {
        // The holder receives the chat wrapper, not the root passed to the constructor.
        holder.setRootView(chatWrapper)
    }

}
