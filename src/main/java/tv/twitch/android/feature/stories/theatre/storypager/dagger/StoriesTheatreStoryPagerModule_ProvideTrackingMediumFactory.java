package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideTrackingMediumFactory implements Factory<String> {
  /**
   * Reads the tracking medium from the arguments; null is rejected.
   */
  public static String provideTrackingMedium(StoriesTheatreStoryPagerModule instance, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingMedium(args));
  }
}
