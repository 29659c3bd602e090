/*
 * Creates the StateObserverRepository of DiscoveryFeedStoriesModel from
 * DiscoveryFeedStoriesShelfModule alone. This repository type is the input of both the stories
 * provider factory and the stories updater factory in this package.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesModel;

public final class DiscoveryFeedStoriesShelfModule_ProvideStoriesRepositoryFactory implements Factory<StateObserverRepository<DiscoveryFeedStoriesModel>> {
  private final DiscoveryFeedStoriesShelfModule module;

  public DiscoveryFeedStoriesShelfModule_ProvideStoriesRepositoryFactory(DiscoveryFeedStoriesShelfModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<DiscoveryFeedStoriesModel> get() {
    // Every get() asks the module for a repository again. Sharing one repository across the reader
    // and updater factories depends on how this binding is scoped.
    return provideStoriesRepository(this.module);
  }

  public static DiscoveryFeedStoriesShelfModule_ProvideStoriesRepositoryFactory create(DiscoveryFeedStoriesShelfModule module) {
    return new DiscoveryFeedStoriesShelfModule_ProvideStoriesRepositoryFactory(module);
  }

  public static StateObserverRepository<DiscoveryFeedStoriesModel> provideStoriesRepository(
      DiscoveryFeedStoriesShelfModule instance) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesRepository());
  }
}
