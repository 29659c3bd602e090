/*
 * Dagger factory that builds the shortcuts panel's read-side DataProvider from the card-list
 * repository. Each get asks the injected Provider for a repository, passes it to the module's
 * method, and null-checks the result. The updater factory is fed the same kind of Provider.
 * Whether readers and writers share one repository instance depends on what that Provider returns
 * on each call.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsProviderFactory implements Factory<DataProvider<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedShortcutsPanelModule module;
    /**
     * Queried lazily on every get rather than resolved once at construction.
     */
    private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider;

    public CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsProviderFactory(CreatorHomeFeedShortcutsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<List<CreatorHomeFeedPanelCard>> get() {
        // The repository has to be obtained first, because the module builds the provider around
        // it.
        return provideCreatorHomeFeedShortcutsPanelCardsProvider(this.module, this.repositoryProvider.get());
    }

    public static CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsProviderFactory create(CreatorHomeFeedShortcutsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        return new CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsProviderFactory(module, repositoryProvider);
    }

    public static DataProvider<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedShortcutsPanelCardsProvider(CreatorHomeFeedShortcutsPanelModule instance, StateObserverRepository<List<CreatorHomeFeedPanelCard>> repository) {
        // If the module returns null, this throws NullPointerException instead of handing
        // dependents a null provider.
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeFeedShortcutsPanelCardsProvider(repository));
    }
}
