package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideScreenNameFactory implements Factory<String> {
  /**
   * Derives the screen name from the arguments; a null name fails at provision.
   */
  public static String provideScreenName(StoriesTheatreStoryPagerModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName(args));
  }
}
