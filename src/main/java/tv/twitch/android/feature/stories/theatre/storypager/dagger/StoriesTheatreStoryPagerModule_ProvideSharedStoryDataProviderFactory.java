package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

public final class StoriesTheatreStoryPagerModule_ProvideSharedStoryDataProviderFactory implements Factory<DataProvider<CreatorBrief>> {
  /**
   * Exposes the shared brief repository as a read-only DataProvider, so readers and the updater
   * share one state.
   */
  public static DataProvider<CreatorBrief> provideSharedStoryDataProvider(
      StoriesTheatreStoryPagerModule instance,
      StateObserverRepository<CreatorBrief> creatorBriefRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStoryDataProvider(creatorBriefRepository));
  }
}
