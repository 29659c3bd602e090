package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesModel;

/**
 * The write side over the same repository as the provider; passing a different repository would
 * disconnect the writers from the readers.
 */
public final class DiscoveryFeedStoriesShelfModule_ProvideStoriesUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedStoriesModel>> {
  public static DataUpdater<DiscoveryFeedStoriesModel> provideStoriesUpdater(
      DiscoveryFeedStoriesShelfModule instance,
      StateObserverRepository<DiscoveryFeedStoriesModel> repository) {
    // A null updater from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesUpdater(repository));
  }
}
