package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideTrackingStringMediumFactory implements Factory<String> {
  /**
   * Reads the string form of the tracking medium from the arguments; null is rejected.
   */
  public static String provideTrackingStringMedium(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingStringMedium(args));
  }
}
