/*
 * Dagger factory that supplies the raid channel show-panel DataUpdater<Unit>, which the module
 * builds from a StateObserverRepository<Unit>, the same repository type the provider factory reads
 * from.
 */
package tv.twitch.android.feature.creator.raid.channel.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidChannelPanelModule_ProvideRaidChannelSHowPanelUpdaterFactory implements Factory<DataUpdater<Unit>> {
    private final RaidChannelPanelModule module;
    private final Provider<StateObserverRepository<Unit>> repositoryProvider;

    public RaidChannelPanelModule_ProvideRaidChannelSHowPanelUpdaterFactory(RaidChannelPanelModule module,
            Provider<StateObserverRepository<Unit>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DataUpdater<Unit> get() {
        // The repository comes from the injected provider each time get runs.
        return provideRaidChannelSHowPanelUpdater(module, repositoryProvider.get());
    }

    public static DataUpdater<Unit> provideRaidChannelSHowPanelUpdater(RaidChannelPanelModule module,
            StateObserverRepository<Unit> repository) {
        // Rejects a null module result with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideRaidChannelSHowPanelUpdater(repository));
    }
}
