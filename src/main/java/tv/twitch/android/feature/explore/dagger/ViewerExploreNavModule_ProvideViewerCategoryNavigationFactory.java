/*
 * Dagger factory that returns the viewer category navigation resolver by calling the held module
 * on each get(), with a non-null check on the result.
 */
package tv.twitch.android.feature.explore.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ViewerExploreNavModule_ProvideViewerCategoryNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ViewerExploreNavModule module;

  public ViewerExploreNavModule_ProvideViewerCategoryNavigationFactory(
      ViewerExploreNavModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // There is no caching at this level. Each call goes back to the module, which alone decides
    // whether the resolver is shared or new.
    return provideViewerCategoryNavigation(module);
  }

  public static NavigationResolver<NavigationDestination> provideViewerCategoryNavigation(
      ViewerExploreNavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewerCategoryNavigation());
  }

  /**
   * Static creator that only wraps the module; nothing is resolved until get().
   */
  public static ViewerExploreNavModule_ProvideViewerCategoryNavigationFactory create(ViewerExploreNavModule module) {
    return new ViewerExploreNavModule_ProvideViewerCategoryNavigationFactory(module);
  }
}
