/*
 * Dagger factory that supplies the raid channel show-panel DataProvider<Unit>. It takes a
 * StateObserverRepository<Unit> from its provider and passes it to RaidChannelPanelModule. get
 * delegates to the static method, which calls the module and rejects a null result.
 */
package tv.twitch.android.feature.creator.raid.channel.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidChannelPanelModule_ProvideRaidChannelSHowPanelProviderFactory implements Factory<DataProvider<Unit>> {
    private final RaidChannelPanelModule module;
    private final Provider<StateObserverRepository<Unit>> repositoryProvider;

    public RaidChannelPanelModule_ProvideRaidChannelSHowPanelProviderFactory(RaidChannelPanelModule module,
            Provider<StateObserverRepository<Unit>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DataProvider<Unit> get() {
        // Calls repositoryProvider.get() on every request, so whether the provider and updater
        // share one repository depends on how that provider is scoped.
        return provideRaidChannelSHowPanelProvider(module, repositoryProvider.get());
    }

    public static DataProvider<Unit> provideRaidChannelSHowPanelProvider(RaidChannelPanelModule module,
            StateObserverRepository<Unit> repository) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null;
        // otherwise it returns the value unchanged.
        return Preconditions.checkNotNullFromProvides(module.provideRaidChannelSHowPanelProvider(repository));
    }
}
