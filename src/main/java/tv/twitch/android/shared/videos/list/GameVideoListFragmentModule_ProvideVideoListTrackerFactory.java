package tv.twitch.android.shared.videos.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.analytics.PageViewTracker;

/**
 * Builds the tracker from the category, source info and page view tracker; the module must not
 * return null or provision throws.
 */
public final class GameVideoListFragmentModule_ProvideVideoListTrackerFactory implements Factory<VideoListTracker> {
  public static VideoListTracker provideVideoListTracker(GameVideoListFragmentModule instance,
      String category, String sourceInfo, PageViewTracker pageViewTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoListTracker(category, sourceInfo, pageViewTracker));
  }
}
