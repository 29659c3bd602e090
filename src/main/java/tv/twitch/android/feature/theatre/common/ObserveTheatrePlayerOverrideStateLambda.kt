/*
 * Joins a theatre player override state with a player presenter state into one pair, override
 * first, so both reach later code together; neither value is read or changed here.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState

internal object ObserveTheatrePlayerOverrideStateLambda : Function2<TheatrePlayerOverrideState, PlayerPresenterState, Pair<TheatrePlayerOverrideState, PlayerPresenterState>> {
    override fun invoke(overrideState: TheatrePlayerOverrideState, playerState: PlayerPresenterState): Pair<TheatrePlayerOverrideState, PlayerPresenterState> {
        return overrideState to playerState
    }
}
