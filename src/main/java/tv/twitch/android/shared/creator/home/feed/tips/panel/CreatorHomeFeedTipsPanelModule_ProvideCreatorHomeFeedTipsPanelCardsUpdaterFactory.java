/*
 * Builds the write-side DataUpdater for the tips panel card list. Each get() takes a
 * StateObserverRepository from the injected provider and passes it to the module's
 * provideCreatorHomeFeedTipsPanelCardsUpdater, then null-checks the result. It takes the same
 * repository type as the DataProvider factory, so both are derived from a repository of card lists
 * supplied through Dagger.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsUpdaterFactory implements Factory<DataUpdater<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedTipsPanelModule module;
    /**
     * The repository is kept behind a Provider, so it is resolved only when get() runs and not
     * when the factory is created.
     */
    private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> stateObserverRepositoryProvider;

    public CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsUpdaterFactory(CreatorHomeFeedTipsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<List<CreatorHomeFeedPanelCard>> get() {
        // The repository lookup happens first; a failure there stops the call before the module
        // method is reached.
        return provideCreatorHomeFeedTipsPanelCardsUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsUpdaterFactory create(CreatorHomeFeedTipsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> stateObserverRepositoryProvider) {
        return new CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    public static DataUpdater<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedTipsPanelCardsUpdater(CreatorHomeFeedTipsPanelModule creatorHomeFeedTipsPanelModule, StateObserverRepository<List<CreatorHomeFeedPanelCard>> stateObserverRepository) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException instead
        // of handing null to the caller.
        return Preconditions.checkNotNullFromProvides(creatorHomeFeedTipsPanelModule.provideCreatorHomeFeedTipsPanelCardsUpdater(stateObserverRepository));
    }
}
