package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideTrackingContentFactory implements Factory<String> {
  /**
   * Reads the tracking content string from the arguments; null is rejected.
   */
  public static String provideTrackingContent(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingContent(args));
  }
}
