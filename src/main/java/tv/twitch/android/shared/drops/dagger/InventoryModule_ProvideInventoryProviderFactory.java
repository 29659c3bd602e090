/*
 * Dagger factory that builds a DropsInventoryProvider by passing a DropsConfig, a
 * DropsInventoryRepository and a DebugDropsInventoryProvider to
 * InventoryModule.provideInventoryProvider. get resolves all three providers and then goes through
 * the static provideInventoryProvider, which callers may also invoke directly with ready
 * instances. Nothing is cached here, so every get repeats the module call, and any scoping has to
 * come from whatever wraps this factory.
 */
package tv.twitch.android.shared.drops.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.drops.network.inventory.DebugDropsInventoryProvider;
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider;
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryRepository;
import tv.twitch.android.shared.drops.util.DropsConfig;

public final class InventoryModule_ProvideInventoryProviderFactory implements Factory<DropsInventoryProvider> {
    /**
     * The module instance that performs the construction; it is reused on every get call.
     */
    private final InventoryModule module;
    private final Provider<DropsConfig> dropsConfigProvider;
    private final Provider<DropsInventoryRepository> dropsInventoryRepositoryProvider;
    private final Provider<DebugDropsInventoryProvider> debugDropsInventoryProvider;

    public InventoryModule_ProvideInventoryProviderFactory(InventoryModule module, Provider<DropsConfig> dropsConfigProvider, Provider<DropsInventoryRepository> dropsInventoryRepositoryProvider, Provider<DebugDropsInventoryProvider> debugDropsInventoryProvider) {
        this.module = module;
        this.dropsConfigProvider = dropsConfigProvider;
        this.dropsInventoryRepositoryProvider = dropsInventoryRepositoryProvider;
        this.debugDropsInventoryProvider = debugDropsInventoryProvider;
    }

    @Override
    public DropsInventoryProvider get() {
        // Each call asks all three providers, the debug one included, before the module runs,
        // whatever the module then returns.
        return provideInventoryProvider(this.module, this.dropsConfigProvider.get(), this.dropsInventoryRepositoryProvider.get(), this.debugDropsInventoryProvider.get());
    }

    public static InventoryModule_ProvideInventoryProviderFactory create(InventoryModule module, Provider<DropsConfig> dropsConfigProvider, Provider<DropsInventoryRepository> dropsInventoryRepositoryProvider, Provider<DebugDropsInventoryProvider> debugDropsInventoryProvider) {
        return new InventoryModule_ProvideInventoryProviderFactory(module, dropsConfigProvider, dropsInventoryRepositoryProvider, debugDropsInventoryProvider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException, so a null
     * provider never reaches an injection site.
     */
    public static DropsInventoryProvider provideInventoryProvider(InventoryModule inventoryModule, DropsConfig dropsConfig, DropsInventoryRepository dropsInventoryRepository, DebugDropsInventoryProvider debugDropsInventoryProvider) {
        return Preconditions.checkNotNullFromProvides(inventoryModule.provideInventoryProvider(dropsConfig, dropsInventoryRepository, debugDropsInventoryProvider));
    }
}
