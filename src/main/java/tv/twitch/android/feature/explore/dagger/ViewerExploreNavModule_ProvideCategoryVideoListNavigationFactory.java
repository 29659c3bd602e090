/*
 * Dagger factory that hands out the category video list navigation resolver. It calls the module
 * it holds each time get() runs and rejects a null result.
 */
package tv.twitch.android.feature.explore.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ViewerExploreNavModule_ProvideCategoryVideoListNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ViewerExploreNavModule module;

  public ViewerExploreNavModule_ProvideCategoryVideoListNavigationFactory(
      ViewerExploreNavModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // Nothing here caches the resolver. Whether repeated calls yield the same object depends
    // entirely on the module method.
    return provideCategoryVideoListNavigation(module);
  }

  public static NavigationResolver<NavigationDestination> provideCategoryVideoListNavigation(
      ViewerExploreNavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryVideoListNavigation());
  }

  /**
   * Static creator that only wraps the given module. No resolver is produced until get() is
   * called.
   */
  public static ViewerExploreNavModule_ProvideCategoryVideoListNavigationFactory create(ViewerExploreNavModule module) {
    return new ViewerExploreNavModule_ProvideCategoryVideoListNavigationFactory(module);
  }
}
