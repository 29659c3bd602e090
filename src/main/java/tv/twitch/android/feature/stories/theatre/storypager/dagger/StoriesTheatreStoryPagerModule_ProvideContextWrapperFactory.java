package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  /**
   * Takes the context wrapper from the hosting activity; null is rejected by
   * checkNotNullFromProvides.
   */
  public static ContextWrapper provideContextWrapper(StoriesTheatreStoryPagerModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(activity));
  }
}
