/*
 * Provides the DropsInventoryProvider binding for Dagger: it returns the debug provider when
 * DropsConfig reports debug enabled, and the repository otherwise.
 */
package tv.twitch.android.shared.drops.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.drops.network.inventory.DebugDropsInventoryProvider
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryRepository
import tv.twitch.android.shared.drops.util.DropsConfig

@Module
class InventoryModule {
    @Provides
    fun provideInventoryProvider(
        dropsConfig: DropsConfig,
        dropsInventoryRepository: DropsInventoryRepository,
        debugDropsInventoryProvider: DebugDropsInventoryProvider
    ): DropsInventoryProvider =
            if (dropsConfig.isDebugEnabled) debugDropsInventoryProvider else dropsInventoryRepository
}
