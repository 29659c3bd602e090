package tv.twitch.android.shared.drops.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.drops.network.inventory.DebugDropsInventoryProvider;
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider;
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryRepository;
import tv.twitch.android.shared.drops.util.DropsConfig;

/**
 * Dagger factory for the drops inventory provider; which provider is returned is decided by the
 * module from the config, repository and debug provider.
 */
public final class InventoryModule_ProvideInventoryProviderFactory implements Factory<DropsInventoryProvider> {
    public static DropsInventoryProvider provideInventoryProvider(InventoryModule inventoryModule, DropsConfig dropsConfig, DropsInventoryRepository dropsInventoryRepository, DebugDropsInventoryProvider debugDropsInventoryProvider) {
        // A null result from the module fails here rather than being injected.
        return Preconditions.checkNotNullFromProvides(inventoryModule.provideInventoryProvider(dropsConfig, dropsInventoryRepository, debugDropsInventoryProvider));
    }
}
