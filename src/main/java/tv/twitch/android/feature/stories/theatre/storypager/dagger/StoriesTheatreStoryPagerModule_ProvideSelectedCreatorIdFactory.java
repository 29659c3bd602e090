package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideSelectedCreatorIdFactory implements Factory<String> {
  /**
   * Derives the selected creator id from the arguments; a null id fails at provision.
   */
  public static String provideSelectedCreatorId(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedCreatorId(args));
  }
}
