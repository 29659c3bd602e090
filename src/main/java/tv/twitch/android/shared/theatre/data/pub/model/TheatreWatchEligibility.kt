/*
 * Describes whether a stream can be watched: freely, or restricted by subscription or age gating,
 * each carrying its model.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel

sealed class TheatreWatchEligibility {
    object NoRestrictions : TheatreWatchEligibility()
    sealed class Restricted: TheatreWatchEligibility() {
        data class SubOnly(val streamModel: StreamModel): Restricted()
        data class AgeGating(val channelModel: ChannelModel): Restricted()
    }
}
