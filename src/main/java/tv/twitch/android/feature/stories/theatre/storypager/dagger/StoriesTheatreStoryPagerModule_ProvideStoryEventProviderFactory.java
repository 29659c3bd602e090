package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent;

public final class StoriesTheatreStoryPagerModule_ProvideStoryEventProviderFactory implements Factory<DataProvider<CreatorBriefPlaybackEvent>> {
  /**
   * Gives a read side over the playback event dispatcher so subscribers cannot post events.
   */
  public static DataProvider<CreatorBriefPlaybackEvent> provideStoryEventProvider(
      StoriesTheatreStoryPagerModule instance,
      SharedEventDispatcher<CreatorBriefPlaybackEvent> storiesTheatrePlaybackEventDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoryEventProvider(storiesTheatrePlaybackEventDispatcher));
  }
}
