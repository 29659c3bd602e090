package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

public final class StoriesTheatreStoryPagerModule_ProvideSharedStoryDataUpdaterFactory implements Factory<DataUpdater<CreatorBrief>> {
  /**
   * Exposes the same repository as a DataUpdater for writers; null is rejected at provision.
   */
  public static DataUpdater<CreatorBrief> provideSharedStoryDataUpdater(
      StoriesTheatreStoryPagerModule instance,
      StateObserverRepository<CreatorBrief> creatorBriefRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStoryDataUpdater(creatorBriefRepository));
  }
}
