/*
 * Adapts the module's card-list DataUpdater method into a Dagger Factory. The updater is built
 * over a repository obtained from repositoryProvider at each get. The static provide method calls
 * the module and throws a NullPointerException through checkNotNullFromProvides if the module
 * returns null. Built only through create, which stores both the module and the repository
 * provider.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsUpdaterFactory implements Factory<DataUpdater<List<CreatorHomeFeedPanelCard>>> {
  private final CreatorHomeFeedActionsPanelModule module;

  private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider;

  private CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsUpdaterFactory(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<List<CreatorHomeFeedPanelCard>> get() {
    // The repository is requested anew for every call. Updates reach readers of the provider
    // factory only if both resolve to the same repository instance.
    return provideCreatorHomeFeedActionsPanelCardsUpdater(module, repositoryProvider.get());
  }

  public static CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsUpdaterFactory create(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
    return new CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsUpdaterFactory(module, repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the Provider indirection used by get.
   */
  public static DataUpdater<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedActionsPanelCardsUpdater(
      CreatorHomeFeedActionsPanelModule module,
      StateObserverRepository<List<CreatorHomeFeedPanelCard>> repository) {
    return Preconditions.checkNotNullFromProvides(module.provideCreatorHomeFeedActionsPanelCardsUpdater(repository));
  }
}
