/*
 * Rebuilds the emote picker list from a list of emote sets. Each set becomes one section holding
 * its header and one EmoteAdapterItem per emote. Every item shares one EventDispatcher, so taps
 * from any section arrive on the single clickedEmoteEvents stream.
 */
package tv.twitch.android.shared.emotes.emotepicker.adapter

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteClickedEvent
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiSet
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil

class EmotePickerAdapterBinder @Inject constructor(
    private val context: Context,
    private val adapterWrapper: TwitchSectionAdapterWrapper,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
) {
    /**
     * Created once per binder and passed to every item, so a subscription to clickedEmoteEvents
     * keeps receiving events across repeated bindItems calls.
     */
    private val clickedEmoteEventObserver = EventDispatcher<EmoteClickedEvent>()

    val adapter: TwitchSectionAdapter = adapterWrapper.adapter

    val clickedEmoteEvents: Flowable<EmoteClickedEvent> = clickedEmoteEventObserver.eventObserver()

    fun bindItems(emoteSets: List<EmoteUiSet>) {
        // Clearing first makes each call replace the list instead of appending to it; an empty
        // emoteSets leaves the adapter with no sections.
        adapterWrapper.adapter.removeAllSections()
        emoteSets.forEach { emoteSet ->
            val adapterSection = EmotePickerAdapterSection(context, emoteSet.header)
            adapterSection.setAdapterItems(
                emoteSet.emotes.map {
                    EmoteAdapterItem(
                        context = context,
                        model = it,
                        clickedEmoteEvents = clickedEmoteEventObserver,
                        animatedEmotesUrlUtil = animatedEmotesUrlUtil,
                    )
                },
            )
            // Sections are added in list order, one per emote set.
            adapterWrapper.adapter.addSection(adapterSection)
        }
    }
}
