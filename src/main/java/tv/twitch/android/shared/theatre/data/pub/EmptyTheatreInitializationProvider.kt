/*
 * Tier provider whose observers never emit or complete, so anything waiting on a tier to
 * initialize keeps waiting.
 */
package tv.twitch.android.shared.theatre.data.pub

import io.reactivex.Maybe
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier

class EmptyTheatreInitializationProvider : TheatreInitializationTierProvider {

    override fun observerForTier(tier: TheatreInitializationTier): Maybe<Unit> {
        return Maybe.never()
    }
}
