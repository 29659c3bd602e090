package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment;

public final class StoriesTheatreStoryPagerModule_ProvideArgsFactory implements Factory<Bundle> {
  /**
   * Reads the fragment's Bundle through the module; a null result fails here at provision instead
   * of later.
   */
  public static Bundle provideArgs(StoriesTheatreStoryPagerModule instance,
      StoriesTheatreStoryPagerFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
