package tv.twitch.android.shared.drops.network.inventory

import io.reactivex.Flowable
import tv.twitch.android.shared.drops.model.DropsClaim
import tv.twitch.android.shared.drops.pub.api.DropsInventoryApi

/**
 * Provides Twitch drops inventory information.
 */
interface DropsInventoryProvider : DropsInventoryApi {

    /**
     * Emits drop claim updates for this userId
     */
    fun subscribeToClaimUpdates(userId: Int): Flowable<DropsClaim>
}
