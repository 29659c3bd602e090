package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class StoriesTheatreStoryPagerModule_ProvideNavTagFactory implements Factory<NavTag> {
  /**
   * Builds the NavTag from the tracking source and the arguments Bundle; null is rejected.
   */
  public static NavTag provideNavTag(StoriesTheatreStoryPagerModule instance,
      String trackingSource, Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavTag(trackingSource, args));
  }
}
