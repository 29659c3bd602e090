/*
 * Exposes the write side of stories state as a DataUpdater of DiscoveryFeedStoriesModel by passing
 * a StateObserverRepository to DiscoveryFeedStoriesShelfModule.provideStoriesUpdater. It mirrors
 * the stories provider factory, so updates made here reach readers there only if both are handed
 * the same repository.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesModel;

public final class DiscoveryFeedStoriesShelfModule_ProvideStoriesUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedStoriesModel>> {
  private final DiscoveryFeedStoriesShelfModule module;
  /**
   * Resolved in get() on each call, not captured when the factory is constructed.
   */
  private final Provider<StateObserverRepository<DiscoveryFeedStoriesModel>> repositoryProvider;

  public DiscoveryFeedStoriesShelfModule_ProvideStoriesUpdaterFactory(DiscoveryFeedStoriesShelfModule module, Provider<StateObserverRepository<DiscoveryFeedStoriesModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<DiscoveryFeedStoriesModel> get() {
    // The repository is fetched again on every call, and no updater is cached.
    return provideStoriesUpdater(this.module, this.repositoryProvider.get());
  }

  public static DiscoveryFeedStoriesShelfModule_ProvideStoriesUpdaterFactory create(DiscoveryFeedStoriesShelfModule module, Provider<StateObserverRepository<DiscoveryFeedStoriesModel>> repositoryProvider) {
    return new DiscoveryFeedStoriesShelfModule_ProvideStoriesUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<DiscoveryFeedStoriesModel> provideStoriesUpdater(
      DiscoveryFeedStoriesShelfModule instance,
      StateObserverRepository<DiscoveryFeedStoriesModel> repository) {
    // A null DataUpdater from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesUpdater(repository));
  }
}
