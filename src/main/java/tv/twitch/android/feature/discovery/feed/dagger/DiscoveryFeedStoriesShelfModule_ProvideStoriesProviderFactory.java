/*
 * Exposes stories state as a DataProvider of DiscoveryFeedStoriesModel by passing a
 * StateObserverRepository to DiscoveryFeedStoriesShelfModule.provideStoriesProvider. The updater
 * factory in this package takes the same repository type. The read side here and the write side
 * there meet only if both receive one repository instance.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesModel;

public final class DiscoveryFeedStoriesShelfModule_ProvideStoriesProviderFactory implements Factory<DataProvider<DiscoveryFeedStoriesModel>> {
  private final DiscoveryFeedStoriesShelfModule module;
  /**
   * Resolved in get(), so the repository is fetched per call rather than held.
   */
  private final Provider<StateObserverRepository<DiscoveryFeedStoriesModel>> repositoryProvider;

  public DiscoveryFeedStoriesShelfModule_ProvideStoriesProviderFactory(DiscoveryFeedStoriesShelfModule module, Provider<StateObserverRepository<DiscoveryFeedStoriesModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<DiscoveryFeedStoriesModel> get() {
    // The repository is fetched on every call, and this class caches neither the repository nor
    // the resulting provider.
    return provideStoriesProvider(this.module, this.repositoryProvider.get());
  }

  public static DiscoveryFeedStoriesShelfModule_ProvideStoriesProviderFactory create(DiscoveryFeedStoriesShelfModule module, Provider<StateObserverRepository<DiscoveryFeedStoriesModel>> repositoryProvider) {
    return new DiscoveryFeedStoriesShelfModule_ProvideStoriesProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<DiscoveryFeedStoriesModel> provideStoriesProvider(
      DiscoveryFeedStoriesShelfModule instance,
      StateObserverRepository<DiscoveryFeedStoriesModel> repository) {
    // A null DataProvider from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesProvider(repository));
  }
}
