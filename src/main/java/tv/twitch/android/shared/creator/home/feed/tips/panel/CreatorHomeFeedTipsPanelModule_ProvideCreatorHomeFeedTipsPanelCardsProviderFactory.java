/*
 * Builds the read-side DataProvider for the tips panel card list. On each get(), it first takes a
 * StateObserverRepository from the injected provider, then passes it to the module's
 * provideCreatorHomeFeedTipsPanelCardsProvider, then null-checks the result. That repository is
 * its only dependency besides the module, so the DataProvider is built from whatever repository
 * instance the provider yields at the moment of the call.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsProviderFactory implements Factory<DataProvider<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedTipsPanelModule module;
    /**
     * This is held as a Provider rather than an instance, so the repository is resolved at each
     * get() and not when the factory is constructed.
     */
    private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> stateObserverRepositoryProvider;

    public CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsProviderFactory(CreatorHomeFeedTipsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<List<CreatorHomeFeedPanelCard>> get() {
        // The repository is fetched before the module method runs; if that lookup throws, the
        // module method is never called.
        return provideCreatorHomeFeedTipsPanelCardsProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsProviderFactory create(CreatorHomeFeedTipsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> stateObserverRepositoryProvider) {
        return new CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedTipsPanelCardsProvider(CreatorHomeFeedTipsPanelModule creatorHomeFeedTipsPanelModule, StateObserverRepository<List<CreatorHomeFeedPanelCard>> stateObserverRepository) {
        // A null returned by the module raises NullPointerException here, so callers of get()
        // never receive null.
        return Preconditions.checkNotNullFromProvides(creatorHomeFeedTipsPanelModule.provideCreatorHomeFeedTipsPanelCardsProvider(stateObserverRepository));
    }
}
