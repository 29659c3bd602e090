/*
 * Serves drops inventory by forwarding every DropsInventoryApi call to the injected
 * implementation, and adds per-channel claim updates taken from the user pub/sub feed.
 */
package tv.twitch.android.shared.drops.network.inventory

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.shared.drops.model.DropsClaim
import tv.twitch.android.shared.drops.model.DropsClaimPubSubResponse
import tv.twitch.android.shared.drops.network.DropsPubSubClient
import tv.twitch.android.shared.drops.pub.api.DropsInventoryApi

class DropsInventoryRepository @Inject constructor(
    dropsInventoryApi: DropsInventoryApi,
    private val dropsPubSubClient: DropsPubSubClient
) : DropsInventoryProvider, DropsInventoryApi by dropsInventoryApi {
    override fun subscribeToClaimUpdates(channelId: Int): Flowable<DropsClaim> {
        // Other message types and claims for other channels are discarded before each matching
        // container is unwrapped into its DropsClaim.
        return dropsPubSubClient.subscribeToUser()
                .ofType(DropsClaimPubSubResponse.DropsClaimContainer::class.java)
                .filter { it.container.channelId == channelId }
                .map { it.container }
    }
}
