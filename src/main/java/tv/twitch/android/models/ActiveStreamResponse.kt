/*
 * A closed set of two outcomes: either a stream model, or a service outage that carries only the
 * channel name.
 */
package tv.twitch.android.models

import tv.twitch.android.models.streams.StreamModel

sealed class ActiveStreamResponse {
    data class ActiveStream(val streamModel: StreamModel) : ActiveStreamResponse()
    data class UserServiceOutage(val channelName: String) : ActiveStreamResponse()
}
