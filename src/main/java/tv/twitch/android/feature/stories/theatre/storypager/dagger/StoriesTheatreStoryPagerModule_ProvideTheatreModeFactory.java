package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class StoriesTheatreStoryPagerModule_ProvideTheatreModeFactory implements Factory<StoriesTheatreMode> {
  /**
   * Reads the theatre mode from the arguments; it decides which data provider is used.
   */
  public static StoriesTheatreMode provideTheatreMode(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreMode(args));
  }
}
