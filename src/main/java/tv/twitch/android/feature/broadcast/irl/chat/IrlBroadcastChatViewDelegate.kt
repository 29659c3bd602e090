/*
 * Shows the chat message list over the IRL broadcast screen and turns touch gestures into view
 * events. The adapter given to setChatAdapter fills the list. The scroll listener and the
 * adapter's scrolled-back callbacks show or hide a "more messages below" label and a bottom fading
 * edge when the user has scrolled away from the last item. Horizontal flings push ChatSwiped
 * events. render slides the list in or out only when the state's visibility differs from the
 * list's current visibility.
 */
package tv.twitch.android.feature.broadcast.irl.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ScrolledBackListener
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.broadcast.irl.databinding.IrlBroadcastChatWrapperBinding
import tv.twitch.android.shared.chat.adapter.ChannelChatAdapter
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.adapter.item.OverlayMessageItemDecoration
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.gestures.RxGestureDetector
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.shared.ui.gestures.SwipeGestureListener

class IrlBroadcastChatViewDelegate(
    context: Context,
    private val binding: IrlBroadcastChatWrapperBinding = IrlBroadcastChatWrapperBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<IrlBroadcastChatPresenter.State, IrlBroadcastChatPresenter.Event.View>(binding.root) {

    private val recyclerView = binding.chatMessageRecyclerView
    private val linearLayoutManager = LinearLayoutManager(context).apply {
        // Stacking from the end anchors items to the bottom of the list, so a short chat fills
        // upward from the bottom edge.
        stackFromEnd = true
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        private var haveScrolled = false
        private var lastFirstIndex = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // This is true only while a drag or settle is running, so onScrolled calls made while
            // the list is idle always report not scrolled back.
            haveScrolled = newState != RecyclerView.SCROLL_STATE_IDLE
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            // This is the last adapter index, not a count: 10 items give 9, and an empty adapter
            // gives -1, which skips the update below.
            val itemCount = (recyclerView.adapter?.itemCount ?: 0) - 1
            // Scrolled back needs an active scroll and a last visible row short of the last index:
            // a last visible row of 7 out of index 9 gives true, and 9 gives false.
            if (itemCount >= 0 && recyclerView.adapter is ChannelChatAdapter) {
                (recyclerView.adapter as ChannelChatAdapter).setScrolledBack(haveScrolled && lastVisiblePosition != itemCount)
            }
            lastFirstIndex = firstVisiblePosition
        }
    }

    private fun createSwipeDetector(direction: RxTouchEvent.Fling.FlingDirection) = GestureDetectorCompat(context, object : SwipeGestureListener() {
        // Claiming the down event makes the touch listener consume the gesture, so the detector
        // keeps getting the moves and the up that onFling needs.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(event1: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            return if (event1 != null && event2 != null) {
                // A null result from validateFling falls through to false. Only a fling in this
                // detector's own direction emits ChatSwiped and consumes the touch.
                RxGestureDetector.validateFling(event1, event2, 3.0f)?.let { fling ->
                    if (fling.direction == direction) {
                        pushEvent(IrlBroadcastChatPresenter.Event.View.ChatSwiped(direction))
                        true
                    } else {
                        false
                    }
                } ?: false
            } else {
                false
            }
        }

        override fun onSwipe(direction: SwipeGestureListener.Direction) = false
    })
    private val rightSwipeDetector = createSwipeDetector(RxTouchEvent.Fling.FlingDirection.RIGHT)
    private val leftSwipeDetector = createSwipeDetector(RxTouchEvent.Fling.FlingDirection.LEFT)
    private val scrolledBackListener = object : ScrolledBackListener {
        override fun onScrolledBack() {
            showMoreMessagesBelowText()
        }

        override fun onScrolledToBottom() {
            hideMoreMessagesBelowText()
        }
    }

    init {
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addItemDecoration(OverlayMessageItemDecoration(context))
        recyclerView.addOnScrollListener(scrollListener)
        // The list handles right flings. The root returns false while the list is visible, so left
        // flings are caught only while the chat is hidden.
        recyclerView.setOnTouchListener { _, event -> rightSwipeDetector.onTouchEvent(event) }
        scrollToBottom()

        binding.root.setOnTouchListener { _, event ->
            if (recyclerView.visibility == android.view.View.VISIBLE) {
                false
            } else {
                leftSwipeDetector.onTouchEvent(event)
            }
        }

        binding.chatMoreMessagesBelowText.setOnClickListener {
            scrollToBottom()
        }
    }

    private fun hideChatWithAnimation() {
        // The list is scrolled to the last item before it slides out, so it is already at the
        // bottom when it slides back in.
        scrollToBottom()
        AnimationUtil.slideOutRight(recyclerView)
    }

    private fun hideMoreMessagesBelowText() {
        AnimationUtil.fadeOut(binding.chatMoreMessagesBelowText)
        recyclerView.setBottomFadingEdgeStrength(0f)
    }

    private fun scrollToBottom() {
        recyclerView.adapter?.let { adapter ->
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    private fun showChatWithAnimation() {
        AnimationUtil.slideInFromRight(recyclerView)
    }

    private fun showMoreMessagesBelowText() {
        AnimationUtil.fadeIn(binding.chatMoreMessagesBelowText)
        recyclerView.setBottomFadingEdgeStrength(1f)
    }

    fun setChatAdapter(adapter: ChatAdapter) {
        if (adapter is ChannelChatAdapter) {
            (recyclerView.adapter as? ChannelChatAdapter)?.dataSetChangedListener = null
            recyclerView.adapter = adapter
            adapter.setScrolledBackListener(scrolledBackListener)
            adapter.dataSetChangedListener = { position -> recyclerView.scrollToPosition(position) }
        }
    }

    override fun render(state: IrlBroadcastChatPresenter.State) {
        // Animations run only when the state and the list's current visibility disagree, so
        // repeated renders of the same state don't restart them.
        if (state.isChatVisible && recyclerView.visibility != android.view.View.VISIBLE) {
            showChatWithAnimation()
        } else if (!state.isChatVisible && recyclerView.visibility == android.view.View.VISIBLE) {
            hideChatWithAnimation()
        }

        // A disconnect hides the label outright, and a reconnect does not bring it back here.
        if (!state.isConnected) {
            binding.chatMoreMessagesBelowText.visibility = android.view.View.GONE
        }
    }

    companion object
}
