/*
 * Derives the visual style of the hype train banner by combining the latest hype train event with
 * the community highlight state and mapping each pair to one of eight HypeTrainStyle values. Both
 * upstream streams must each emit once before combineLatest yields a style. After that, an
 * emission from either side recomputes it, and distinctUntilChanged drops repeats so subscribers
 * see only real style changes.
 */
package tv.twitch.android.shared.hypetrain

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.hypetrain.data.HypeTrainEventProviderV2
import tv.twitch.android.shared.hypetrain.data.IHypeTrainEventProvider
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent

class HypeTrainStyleProvider @Inject constructor(
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    eventProviderV2: HypeTrainEventProviderV2
) : DataProvider<HypeTrainStyle> {

    private val eventProvider: IHypeTrainEventProvider = eventProviderV2

    private fun communityHighlightStyleProvider(): Flowable<HypeTrainStyle> {
        return Flowable.combineLatest(
            eventProvider.hypeTrainEventObserver,
            communityHighlightUpdater.highlightStateObserver()
        ) { hypeTrainEvent, communityHighlight ->
            val isGoldenKappaTrain = (hypeTrainEvent is HypeTrainEvent.Approaching && hypeTrainEvent.approaching.isGoldenKappaTrain) || (hypeTrainEvent is HypeTrainEvent.Ongoing && hypeTrainEvent.execution.isGoldenKappaTrain)
            // The all-time-high state is read only from Ongoing events; any other event, or a
            // missing value along the chain, falls back to NONE.
            val allTimeHighState = (hypeTrainEvent as? HypeTrainEvent.Ongoing)?.execution?.progress?.allTimeHighState ?: HypeTrainAllTimeHighState.NONE
            // A Compact highlight picks the COMPACT family and any other state picks DEFAULT.
            // Within each family the all-time-high state outranks the golden flag, so an Ongoing
            // golden train whose state is REACHED yields COMPACT_ALL_TIME_HIGH, not
            // COMPACT_GOLDEN.
            when (communityHighlight is CommunityHighlightState.Compact) {
                true -> when {
                    allTimeHighState == HypeTrainAllTimeHighState.APPROACHING -> HypeTrainStyle.COMPACT_ALL_TIME_HIGH_APPROACHING
                    allTimeHighState == HypeTrainAllTimeHighState.REACHED -> HypeTrainStyle.COMPACT_ALL_TIME_HIGH
                    isGoldenKappaTrain -> HypeTrainStyle.COMPACT_GOLDEN
                    else -> HypeTrainStyle.COMPACT
                }
                false -> when {
                    allTimeHighState == HypeTrainAllTimeHighState.APPROACHING -> HypeTrainStyle.DEFAULT_ALL_TIME_HIGH_APPROACHING
                    allTimeHighState == HypeTrainAllTimeHighState.REACHED -> HypeTrainStyle.DEFAULT_ALL_TIME_HIGH
                    isGoldenKappaTrain -> HypeTrainStyle.DEFAULT_GOLDEN
                    else -> HypeTrainStyle.DEFAULT
                }
            }
        }.distinctUntilChanged()
    }

    /**
     * Each call builds a new combined stream; nothing is shared between subscriptions.
     */
    override fun dataObserver(): Flowable<HypeTrainStyle> {
        return communityHighlightStyleProvider()
    }
}
