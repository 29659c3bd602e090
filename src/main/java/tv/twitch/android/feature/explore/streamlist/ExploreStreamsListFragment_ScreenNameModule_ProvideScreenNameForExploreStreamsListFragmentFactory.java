/*
 * Dagger factory that supplies the screen-name String: get() passes the stored module to the
 * static method, which calls the module's provider method and fails through the Preconditions
 * check if that returns null.
 */
package tv.twitch.android.feature.explore.streamlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreStreamsListFragment_ScreenNameModule_ProvideScreenNameForExploreStreamsListFragmentFactory implements Factory<String> {
  private final ExploreStreamsListFragment_ScreenNameModule module;

  public ExploreStreamsListFragment_ScreenNameModule_ProvideScreenNameForExploreStreamsListFragmentFactory(
      ExploreStreamsListFragment_ScreenNameModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenNameForExploreStreamsListFragment(module);
  }

  /**
   * Callable without a factory instance; with the module shown it always returns "browse", so the
   * null check never fails.
   */
  public static String provideScreenNameForExploreStreamsListFragment(
      ExploreStreamsListFragment_ScreenNameModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenNameForExploreStreamsListFragment());
  }
}
