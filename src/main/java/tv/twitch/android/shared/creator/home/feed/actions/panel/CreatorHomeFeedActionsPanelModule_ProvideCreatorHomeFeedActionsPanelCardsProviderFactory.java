/*
 * Adapts the module's card-list DataProvider method into a Dagger Factory that depends on a
 * repository of the same card list. get pulls a repository from repositoryProvider and passes it,
 * with the module, to the static provide method. That method calls the module and rejects a null
 * result with a NullPointerException from checkNotNullFromProvides. create is the only constructor
 * path.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsProviderFactory implements Factory<DataProvider<List<CreatorHomeFeedPanelCard>>> {
  private final CreatorHomeFeedActionsPanelModule module;

  private final Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider;

  private CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsProviderFactory(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<List<CreatorHomeFeedPanelCard>> get() {
    // Calls repositoryProvider.get on every get. Whether this provider and the updater see one
    // shared card list depends on that provider handing out the same repository each time.
    return provideCreatorHomeFeedActionsPanelCardsProvider(module, repositoryProvider.get());
  }

  public static CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsProviderFactory create(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> repositoryProvider) {
    return new CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsProviderFactory(module, repositoryProvider);
  }

  /**
   * Callable directly with an already obtained repository, bypassing the Provider lookup that get
   * performs.
   */
  public static DataProvider<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedActionsPanelCardsProvider(
      CreatorHomeFeedActionsPanelModule module,
      StateObserverRepository<List<CreatorHomeFeedPanelCard>> repository) {
    return Preconditions.checkNotNullFromProvides(module.provideCreatorHomeFeedActionsPanelCardsProvider(repository));
  }
}
