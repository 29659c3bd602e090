/*
 * Dagger factory that returns the viewer explore navigation resolver by calling the held module on
 * each get(), with a non-null check on the result.
 */
package tv.twitch.android.feature.explore.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ViewerExploreNavModule_ProvideViewerExploreNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ViewerExploreNavModule module;

  public ViewerExploreNavModule_ProvideViewerExploreNavigationFactory(
      ViewerExploreNavModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // No caching here. Each call reaches the module, which alone decides whether the returned
    // resolver is shared or new.
    return provideViewerExploreNavigation(module);
  }

  public static NavigationResolver<NavigationDestination> provideViewerExploreNavigation(
      ViewerExploreNavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewerExploreNavigation());
  }

  /**
   * Static creator that only wraps the module; nothing is resolved until get().
   */
  public static ViewerExploreNavModule_ProvideViewerExploreNavigationFactory create(ViewerExploreNavModule module) {
    return new ViewerExploreNavModule_ProvideViewerExploreNavigationFactory(module);
  }
}
