/*
 * Dagger factory that builds the hero panel's write-side DataUpdater over the card-list
 * repository. Each get resolves a repository from the injected Provider and passes it to the
 * module, then rejects a null result. It mirrors the provider factory, so changes to how the
 * repository is supplied affect both the read side and the write side.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsUpdaterFactory implements Factory<DataUpdater<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedHeroPanelModule module;
    /**
     * This is held as a Provider and queried on every get, so the factory never keeps a repository
     * of its own.
     */
    private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider;

    public CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsUpdaterFactory(CreatorHomeFeedHeroPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<List<CreatorHomeFeedPanelCard>> get() {
        // The repository is resolved first, then the module wraps it as an updater.
        return provideCreatorHomeFeedHeroPanelCardsUpdater(this.module, this.repositoryProvider.get());
    }

    public static CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsUpdaterFactory create(CreatorHomeFeedHeroPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        return new CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsUpdaterFactory(module, repositoryProvider);
    }

    public static DataUpdater<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedHeroPanelCardsUpdater(CreatorHomeFeedHeroPanelModule instance, StateObserverRepository<List<CreatorHomeFeedPanelCard>> repository) {
        // A null result from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeFeedHeroPanelCardsUpdater(repository));
    }
}
