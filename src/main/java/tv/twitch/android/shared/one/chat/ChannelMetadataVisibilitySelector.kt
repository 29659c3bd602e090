/*
 * Reads the channel metadata visibility flag from a TheatreViewState, as a plain state-to-Boolean
 * function.
 */
package tv.twitch.android.shared.one.chat

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object ChannelMetadataVisibilitySelector : Function1<TheatreViewState, Boolean> {

    override fun invoke(it: TheatreViewState): Boolean {
        return it.isChannelMetadataVisible
    }
}
