/*
 * Turns the module's Boolean visibility DataUpdater method into a Dagger Factory. get asks
 * repositoryProvider for a repository and passes it with the module to the static provide method.
 * That method calls the module and throws a NullPointerException through checkNotNullFromProvides
 * on a null result. create stores both dependencies for later get calls.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityUpdaterFactory implements Factory<DataUpdater<Boolean>> {
  private final CreatorHomeFeedActionsPanelModule module;

  private final Provider<StateObserverRepository<Boolean>> repositoryProvider;

  private CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityUpdaterFactory(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<Boolean>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<Boolean> get() {
    // Repeats the repository lookup on every call, so writes reach the visibility provider only
    // when both factories are given the same repository.
    return provideCreatorHomeFeedActionsPanelVisibilityUpdater(module, repositoryProvider.get());
  }

  public static CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityUpdaterFactory create(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<Boolean>> repositoryProvider) {
    return new CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<Boolean> provideCreatorHomeFeedActionsPanelVisibilityUpdater(
      CreatorHomeFeedActionsPanelModule module,
      StateObserverRepository<Boolean> repository) {
    return Preconditions.checkNotNullFromProvides(module.provideCreatorHomeFeedActionsPanelVisibilityUpdater(repository));
  }
}
