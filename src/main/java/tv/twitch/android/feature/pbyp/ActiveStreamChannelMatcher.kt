/*
 * Treats two stream models as matching when their channel ids are equal, ignoring all other
 * fields.
 */
package tv.twitch.android.feature.pbyp

import tv.twitch.android.models.streams.StreamModel

object ActiveStreamChannelMatcher : (StreamModel, StreamModel) -> Boolean {
    override fun invoke(update: StreamModel, active: StreamModel): Boolean {
        return update.channelId == active.channelId
    }
}
