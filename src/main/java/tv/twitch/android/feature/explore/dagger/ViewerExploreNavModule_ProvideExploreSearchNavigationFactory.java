/*
 * Dagger factory for the search navigation resolver. On each get() it pulls an
 * ExploreSearchFragment.Resolver from its provider, passes it to the module method and checks that
 * the result is non-null. The search resolver is the only input; the module decides how it becomes
 * a navigation resolver.
 */
package tv.twitch.android.feature.explore.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.explore.search.ExploreSearchFragment;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ViewerExploreNavModule_ProvideExploreSearchNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ViewerExploreNavModule module;

  private final Provider<ExploreSearchFragment.Resolver> searchResolverProvider;

  public ViewerExploreNavModule_ProvideExploreSearchNavigationFactory(
      ViewerExploreNavModule module, Provider<ExploreSearchFragment.Resolver> searchResolverProvider) {
    this.module = module;
    this.searchResolverProvider = searchResolverProvider;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // The provider is queried on every call. The search resolver is therefore fetched lazily, only
    // when a navigation resolver is requested.
    return provideExploreSearchNavigation(module, searchResolverProvider.get());
  }

  public static NavigationResolver<NavigationDestination> provideExploreSearchNavigation(
      ViewerExploreNavModule instance, ExploreSearchFragment.Resolver searchResolver) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // resolver.
    return Preconditions.checkNotNullFromProvides(instance.provideExploreSearchNavigation(searchResolver));
  }

  /**
   * Stores both arguments as given; neither the provider nor the module is called until get().
   */
  public static ViewerExploreNavModule_ProvideExploreSearchNavigationFactory create(ViewerExploreNavModule module, Provider<ExploreSearchFragment.Resolver> searchResolverProvider) {
    return new ViewerExploreNavModule_ProvideExploreSearchNavigationFactory(module, searchResolverProvider);
  }
}
