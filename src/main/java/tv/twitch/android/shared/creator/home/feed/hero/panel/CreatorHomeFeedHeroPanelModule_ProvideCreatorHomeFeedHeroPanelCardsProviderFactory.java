/*
 * Dagger factory that builds the hero panel's read-side DataProvider over the card-list
 * repository. Each get first resolves a repository from the injected Provider, then passes it to
 * the module's method and null-checks the result. The updater factory takes the same kind of
 * Provider. Whether the provider and the updater wrap one shared repository instance depends on
 * what that Provider returns.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsProviderFactory implements Factory<DataProvider<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedHeroPanelModule module;
    /**
     * The repository is resolved lazily on each get, not when the factory is built.
     */
    private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider;

    public CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsProviderFactory(CreatorHomeFeedHeroPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<List<CreatorHomeFeedPanelCard>> get() {
        // The repository must be resolved before the module call because it is the argument the
        // module wraps.
        return provideCreatorHomeFeedHeroPanelCardsProvider(this.module, this.repositoryProvider.get());
    }

    public static CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsProviderFactory create(CreatorHomeFeedHeroPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        return new CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsProviderFactory(module, repositoryProvider);
    }

    public static DataProvider<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedHeroPanelCardsProvider(CreatorHomeFeedHeroPanelModule instance, StateObserverRepository<List<CreatorHomeFeedPanelCard>> repository) {
        // If the module returns null, this throws NullPointerException instead of injecting a null
        // provider.
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeFeedHeroPanelCardsProvider(repository));
    }
}
