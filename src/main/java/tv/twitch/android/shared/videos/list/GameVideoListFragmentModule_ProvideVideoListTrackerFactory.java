/*
 * Builds the VideoListTracker for the game video list from three graph values: two Strings, used
 * as category and source info, and a PageViewTracker. On every call, get() pulls each value from
 * its provider in that left-to-right order and passes them to the module. Each call can therefore
 * produce a new tracker unless the module or the providers reuse one.
 */
package tv.twitch.android.shared.videos.list;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.analytics.PageViewTracker;

public final class GameVideoListFragmentModule_ProvideVideoListTrackerFactory implements Factory<VideoListTracker> {
  private final GameVideoListFragmentModule module;
  /**
   * The two String providers differ only by their constructor position, so swapping them in
   * create() would silently swap category and source info.
   */
  private final Provider<String> categoryProvider;
  private final Provider<String> sourceInfoProvider;
  private final Provider<PageViewTracker> pageViewTrackerProvider;

  public GameVideoListFragmentModule_ProvideVideoListTrackerFactory(GameVideoListFragmentModule module, Provider<String> categoryProvider, Provider<String> sourceInfoProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
    this.module = module;
    this.categoryProvider = categoryProvider;
    this.sourceInfoProvider = sourceInfoProvider;
    this.pageViewTrackerProvider = pageViewTrackerProvider;
  }

  @Override
  public VideoListTracker get() {
    return provideVideoListTracker(this.module, this.categoryProvider.get(), this.sourceInfoProvider.get(), this.pageViewTrackerProvider.get());
  }

  public static GameVideoListFragmentModule_ProvideVideoListTrackerFactory create(GameVideoListFragmentModule module, Provider<String> categoryProvider, Provider<String> sourceInfoProvider, Provider<PageViewTracker> pageViewTrackerProvider) {
    return new GameVideoListFragmentModule_ProvideVideoListTrackerFactory(module, categoryProvider, sourceInfoProvider, pageViewTrackerProvider);
  }

  public static VideoListTracker provideVideoListTracker(GameVideoListFragmentModule instance,
      String category, String sourceInfo, PageViewTracker pageViewTracker) {
    // The arguments are forwarded in the same order they arrive; a null tracker from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoListTracker(category, sourceInfo, pageViewTracker));
  }
}
