/*
 * Extracts a stream model's channel id for use as a selector function.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.models.streams.StreamModel

internal object StreamModelChannelIdSelector : Function1<StreamModel, Int?> {
    /**
     * Returns null whenever the model's channelId is null.
     */
    override fun invoke(streamModel: StreamModel): Int? = streamModel.channelId
}
