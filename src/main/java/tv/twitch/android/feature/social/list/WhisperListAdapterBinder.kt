/*
 * Turns whisper thread models into recycler items and replaces the adapter's contents with them.
 * Every item shares one bounded message cache that lives as long as the binder.
 */
package tv.twitch.android.feature.social.list

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.feature.social.MessageIdAndSpan
import tv.twitch.android.feature.social.WhisperRecyclerItemFactory
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.util.FixedSizeHashMap

class WhisperListAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter,
    private val whisperRecyclerItemFactory: WhisperRecyclerItemFactory,
) {
    /**
     * Passed to every item the factory builds and kept across setThreads calls; the map is sized
     * at 200.
     */
    private val messageCache = FixedSizeHashMap<String, MessageIdAndSpan>(CHAT_MESSAGES_CACHESIZE)

    fun setThreads(threads: List<WhisperThreadModel>, listener: WhisperListRecyclerItem.Listener?) {
        val threadItems = threads.map { thread ->
            whisperRecyclerItemFactory.createItem(thread, listener, messageCache)
        }
        adapter.clear()
        adapter.setAdapterItems(threadItems)
    }

    companion object {
        private const val CHAT_MESSAGES_CACHESIZE = 200
    }
}
