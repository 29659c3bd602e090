/*
 * Packs the video-ad flag, the theatre view state and the player mode into one Triple, kept in
 * argument order, so a three-input combine step can emit a single value. No input is filtered or
 * changed.
 */
package tv.twitch.android.shared.one.chat

import kotlin.Triple
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object TheatreStateTripleCreator : Function3<Boolean, TheatreViewState, PlayerMode, Triple<Boolean, TheatreViewState, PlayerMode>> {

    override fun invoke(
        isVideoAdActive: Boolean,
        theatreViewState: TheatreViewState,
        playerMode: PlayerMode
    ): Triple<Boolean, TheatreViewState, PlayerMode> {
        return Triple(isVideoAdActive, theatreViewState, playerMode)
    }
}
