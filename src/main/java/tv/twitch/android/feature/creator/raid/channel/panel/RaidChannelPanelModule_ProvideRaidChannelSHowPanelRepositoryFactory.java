/*
 * Dagger factory for the StateObserverRepository<Unit> that the raid channel show-panel provider
 * and updater factories consume; it needs only the module.
 */
package tv.twitch.android.feature.creator.raid.channel.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidChannelPanelModule_ProvideRaidChannelSHowPanelRepositoryFactory implements Factory<StateObserverRepository<Unit>> {
    private final RaidChannelPanelModule module;

    public RaidChannelPanelModule_ProvideRaidChannelSHowPanelRepositoryFactory(RaidChannelPanelModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<Unit> get() {
        return provideRaidChannelSHowPanelRepository(module);
    }

    public static StateObserverRepository<Unit> provideRaidChannelSHowPanelRepository(RaidChannelPanelModule module) {
        // Each get() calls the module afresh; a null from the module becomes a
        // NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(module.provideRaidChannelSHowPanelRepository());
    }
}
