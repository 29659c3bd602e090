/*
 * Turns emote UI models into EmoteAdapterItems on a shared TwitchAdapter and funnels their taps
 * into one Flowable. Every item gets the same EventDispatcher, so clickedEmoteEvents merges clicks
 * from all bound items.
 */
package tv.twitch.android.shared.emotes.emotemodifierpicker.adapter

import android.content.Context

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.emotes.emotepicker.adapter.EmoteAdapterItem
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteClickedEvent
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiModel
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil

class ModifiedEmotePickerAdapterBinder @Inject constructor(
        private val context: Context,
        internal val adapter: TwitchAdapter,
        private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil
) {
    private val clickedEmoteEventObserver: EventDispatcher<EmoteClickedEvent> = EventDispatcher()
    /**
     * Created once at construction, so an early subscriber keeps getting events after later
     * bindItems calls.
     */
    val clickedEmoteEvents: Flowable<EmoteClickedEvent> = clickedEmoteEventObserver.eventObserver()

    fun bindItems(modifiedEmotes: List<EmoteUiModel>) {
        // Each call builds a new EmoteAdapterItem for every model, and all of them share the one
        // dispatcher.
        adapter.setAdapterItems(modifiedEmotes.map { emoteItem ->
            EmoteAdapterItem(context, emoteItem, clickedEmoteEventObserver, animatedEmotesUrlUtil)
        })
    }
}
