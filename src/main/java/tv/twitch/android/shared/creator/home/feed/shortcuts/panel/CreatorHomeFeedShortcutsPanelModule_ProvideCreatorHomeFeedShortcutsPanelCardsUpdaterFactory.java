/*
 * Dagger factory that builds the shortcuts panel's write-side DataUpdater over the card-list
 * repository. Each get resolves a repository from the injected Provider and hands it to the
 * module, then null-checks what comes back. It follows the same path as the provider factory, so
 * the read side and write side stay tied to whatever repository that Provider supplies.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsUpdaterFactory implements Factory<DataUpdater<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedShortcutsPanelModule module;
    /**
     * This stays a Provider so that a repository is fetched per get instead of being pinned when
     * the factory is created.
     */
    private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider;

    public CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsUpdaterFactory(CreatorHomeFeedShortcutsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<List<CreatorHomeFeedPanelCard>> get() {
        // The repository is resolved before the module call, since the updater is built around it.
        return provideCreatorHomeFeedShortcutsPanelCardsUpdater(this.module, this.repositoryProvider.get());
    }

    public static CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsUpdaterFactory create(CreatorHomeFeedShortcutsPanelModule module, Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
        return new CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsUpdaterFactory(module, repositoryProvider);
    }

    public static DataUpdater<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedShortcutsPanelCardsUpdater(CreatorHomeFeedShortcutsPanelModule instance, StateObserverRepository<List<CreatorHomeFeedPanelCard>> repository) {
        // A null updater from the module throws NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeFeedShortcutsPanelCardsUpdater(repository));
    }
}
