/*
 * Turns the module's Boolean visibility DataProvider method into a Dagger Factory. get fetches a
 * Boolean repository from repositoryProvider and hands it to the static provide method. That
 * method calls the module and passes the result through checkNotNullFromProvides, which throws a
 * NullPointerException on null. The instance is created only by create.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Produces a read-side DataProvider<Boolean>, distinct from the updater factory that produces the
 * write side.
 */
public final class CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityProviderFactory implements Factory<DataProvider<Boolean>> {
  private final CreatorHomeFeedActionsPanelModule module;

  private final Provider<StateObserverRepository<Boolean>> repositoryProvider;

  private CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityProviderFactory(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<Boolean>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<Boolean> get() {
    // A fresh repositoryProvider.get on each call. Sharing visibility state with the updater
    // relies on that provider returning one instance.
    return provideCreatorHomeFeedActionsPanelVisibilityProvider(module, repositoryProvider.get());
  }

  public static CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityProviderFactory create(
      CreatorHomeFeedActionsPanelModule module,
      Provider<StateObserverRepository<Boolean>> repositoryProvider) {
    return new CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelVisibilityProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<Boolean> provideCreatorHomeFeedActionsPanelVisibilityProvider(
      CreatorHomeFeedActionsPanelModule module,
      StateObserverRepository<Boolean> repository) {
    return Preconditions.checkNotNullFromProvides(module.provideCreatorHomeFeedActionsPanelVisibilityProvider(repository));
  }
}
