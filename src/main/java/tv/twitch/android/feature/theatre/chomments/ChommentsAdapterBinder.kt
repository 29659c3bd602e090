/*
 * Builds and keeps the chat replay list: a header system message goes in first, then each fetched
 * or cached comment model becomes a recycler item appended to the adapter. When an appended item's
 * id matches highlightChommentId, the item is flagged for a background highlight and a scroll
 * request goes out. A main-thread timer then clears the highlight after four seconds and asks the
 * view to refresh. All of these events go out through one dispatcher, observed via
 * adapterEventObserver.
 */
package tv.twitch.android.feature.theatre.chomments

import android.text.SpannableString
import android.text.SpannedString
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.shared.chat.adapter.ChannelChatAdapter
import tv.twitch.android.shared.chat.adapter.item.MessageRecyclerItem
import tv.twitch.android.shared.chat.chomments.ChommentMessageFactory
import tv.twitch.android.shared.chat.chomments.ChommentRecyclerItem
import tv.twitch.android.shared.chat.util.ChatUtil
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.util.ThreadUtil

class ChommentsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val chommentsFetcher: ChommentsFetcher,
    private val chatUtil: ChatUtil,
    private val chommentMessageFactory: ChommentMessageFactory
) {
    /**
     * Events pushed to observers of adapterEventObserver; overflow clicks arrive through the
     * callback handed to the item factory.
     */
    sealed class Event {
        object ViewRefreshRequested : Event()
        data class SmoothScrollToPositionRequested(val position: Int) : Event()
        data class ChommentOverflowClicked(val chomment: ChommentModel): Event()
    }
    private val eventDispatcher = EventDispatcher<Event>()

    val adapter: ChannelChatAdapter = ChannelChatAdapter(200)
    /**
     * Cleared once a matching item is added, so only the first match is highlighted; set it before
     * the items arrive.
     */
    var highlightChommentId: String? = null

    /**
     * True from the moment of a match until the delayed callback fires.
     */
    private var isHighlightingChomment: Boolean = false

    init {
        // Puts the header item in place before any comment can be added.
        reset()
    }

    fun adapterEventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    val count get() = adapter.itemCount

    fun lookingForChommentToHighlightOrCurrentlyHighlighting(): Boolean {
        // True while an id is set and not yet matched, or while a highlight is still on screen.
        return !highlightChommentId.isNullOrEmpty() || isHighlightingChomment
    }

    fun processFetchedChomments(chomments: List<ChommentModel>) {
        chomments.forEach { addItemToAdapter(createListItemForChomment(it)) }
    }

    /**
     * Clearing and re-adding the header comes first, then the list is refilled from the fetcher's
     * cache for that playback position. If the cache returns null, only the header remains. A
     * pending highlight id can still match during the refill.
     */
    fun rebuildChommentsList(currentPositionInMs: Int) {
        reset()
        chommentsFetcher.getCachedContent(currentPositionInMs)?.forEach {
            addItemToAdapter(createListItemForChomment(it))
        }
    }

    fun reset() {
        adapter.clearMessages()
        addHeaderListItems()
    }

    fun teardown() {
        adapter.tearDown()
    }

    private fun addHeaderListItems() {
        SpannableString(activity.resources.getString(StringsR.string.chomment_replay_header_text)).let {
            chatUtil.markupSystemMessage(it)
            MessageRecyclerItem.create(SpannedString(it)).apply {
                paddingPx = activity.resources.getDimensionPixelSize(R.dimen.default_margin)
                textSizePx = activity.resources.getDimensionPixelSize(R.dimen.font_xsmall)
                lineSpacingMultiplier = 1.2f
            }
        }.also {
            // Holds the adapter's monitor while the header replaces the last system message.
            synchronized(adapter) {
                adapter.replaceLastSystemMessage(it, true)
            }
        }
    }

    private fun addItemToAdapter(item: ChommentRecyclerItem) {
        // The item must be added before the highlight check, because the returned position is
        // taken from the new item count.
        adapter.addMessage(item)
        highlightChomment(item)?.let { scrollToPosition(it) }
    }

    private fun createListItemForChomment(chomment: ChommentModel) =
        chommentMessageFactory.createChommentItem(chomment) {
            eventDispatcher.pushEvent(Event.ChommentOverflowClicked(it))
        }

    /**
     * Example: with highlightChommentId "abc", adding the matching item to a list that then holds
     * 10 items (header included) returns 9, and later items return null.
     */
    private fun highlightChomment(item: ChommentRecyclerItem): Int? {
        if (!highlightChommentId.isNullOrEmpty() && item.getItemId() == highlightChommentId) {
            item.shouldHighlightBackground = true
            isHighlightingChomment = true
            // Ends the highlight after the delay and asks the view to redraw
            ThreadUtil.runAfterDelayOnMainThread(HIGHLIGHT_DURATION_MS) {
                isHighlightingChomment = false
                eventDispatcher.pushEvent(Event.ViewRefreshRequested)
            }
            highlightChommentId = null
            // Returns the index of the item just added, which is the last index of the list.
            return count - 1
        }

        return null
    }

    private fun scrollToPosition(position: Int) {
        // Skips the scroll event for any position outside the adapter's current range.
        if (position in 0 until count) {
            eventDispatcher.pushEvent(Event.SmoothScrollToPositionRequested(position))
        }
    }

    companion object {
        /**
         * Four seconds, or 4000 ms.
         */
        private val HIGHLIGHT_DURATION_MS = TimeUnit.SECONDS.toMillis(4)
    }
}
