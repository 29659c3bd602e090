/*
 * Builds an updated stream model from a stream-info update, changing the game, game id and title
 * on both the stream and its channel.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.stream.pubsub.model.BroadcastSettingsUpdatePubSubEvent

internal class StreamInfoUpdateMapper(
    private val streamModel: StreamModel
) : Function1<BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate, StreamModel> {
    override fun invoke(update: BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate): StreamModel {
        // The same update gameId is stored as a Long on the channel and as a String on the stream,
        // so 509658 becomes 509658L here and "509658" below.
        val updatedChannel: ChannelModel = streamModel.channel.copy(
            game = update.game,
            gameId = update.gameId.toLong(),
        )
        // Only channel, gameId, title and game are replaced, and every other field of the captured
        // streamModel carries over through copy.
        return streamModel.copy(
            channel = updatedChannel,
            gameId = update.gameId.toString(),
            title = update.title,
            game = update.game,
        )
    }
}
