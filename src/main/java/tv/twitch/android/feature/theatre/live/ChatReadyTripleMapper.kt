/*
 * Bundles a stream, the chat channel and the watch-eligibility state into one Triple, in that
 * order, so a combining step can emit all three as one value.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility

internal object ChatReadyTripleMapper : (StreamModel, ChannelModel, TheatreWatchEligibility) -> Triple<StreamModel, ChannelModel, TheatreWatchEligibility> {
    override fun invoke(streamModel: StreamModel, chatChannel: ChannelModel, eligibilityState: TheatreWatchEligibility) = Triple(streamModel, chatChannel, eligibilityState)
}
