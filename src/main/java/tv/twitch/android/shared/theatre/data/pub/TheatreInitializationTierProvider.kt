package tv.twitch.android.shared.theatre.data.pub

import io.reactivex.Maybe
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier

/**
 * Lets callers wait until a given initialization tier is ready.
 */
interface TheatreInitializationTierProvider {

    /**
     * Will provide an observer that emits (and completes) when the given tier is initialized, or immediately if already done
     */
    fun observerForTier(tier: TheatreInitializationTier): Maybe<Unit>
}
