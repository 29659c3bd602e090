package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent;

public final class StoriesTheatreStoryPagerModule_ProvideStoryEventUpdaterFactory implements Factory<DataUpdater<CreatorBriefPlaybackEvent>> {
  /**
   * Gives a write side over the same dispatcher, so events posted here reach the event provider's
   * subscribers.
   */
  public static DataUpdater<CreatorBriefPlaybackEvent> provideStoryEventUpdater(
      StoriesTheatreStoryPagerModule instance,
      SharedEventDispatcher<CreatorBriefPlaybackEvent> storiesTheatrePlaybackEventDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoryEventUpdater(storiesTheatrePlaybackEventDispatcher));
  }
}
