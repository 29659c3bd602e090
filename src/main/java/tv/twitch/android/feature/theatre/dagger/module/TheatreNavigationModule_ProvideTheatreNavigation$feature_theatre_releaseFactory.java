/*
 * Exposes a TheatreNavigationResolver as a NavigationResolver<NavigationDestination> via
 * TheatreNavigationModule's general theatre navigation method. get() pulls the resolver and passes
 * it to the static method, which wraps the module call in Preconditions.checkNotNullFromProvides.
 * Its output type is identical to that of the clip, live and VOD navigation factories, which each
 * start from a different resolver class.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.TheatreNavigationResolver;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class TheatreNavigationModule_ProvideTheatreNavigation$feature_theatre_releaseFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final TheatreNavigationModule module;
  /**
   * Read once per get(); the factory itself holds no resolver.
   */
  private final Provider<TheatreNavigationResolver> theatreNavigationResolverProvider;

  public TheatreNavigationModule_ProvideTheatreNavigation$feature_theatre_releaseFactory(TheatreNavigationModule module, Provider<TheatreNavigationResolver> theatreNavigationResolverProvider) {
    this.module = module;
    this.theatreNavigationResolverProvider = theatreNavigationResolverProvider;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideTheatreNavigation$feature_theatre_release(module, theatreNavigationResolverProvider.get());
  }

  public static TheatreNavigationModule_ProvideTheatreNavigation$feature_theatre_releaseFactory create(TheatreNavigationModule module, Provider<TheatreNavigationResolver> theatreNavigationResolverProvider) {
    return new TheatreNavigationModule_ProvideTheatreNavigation$feature_theatre_releaseFactory(module, theatreNavigationResolverProvider);
  }

    /**
     * Usable without a factory instance; this is the path get() takes, so both share the same null
     * check.
     */
    public static NavigationResolver<NavigationDestination> provideTheatreNavigation$feature_theatre_release(TheatreNavigationModule theatreNavigationModule, TheatreNavigationResolver theatreNavigationResolver) {
        return Preconditions.checkNotNullFromProvides(theatreNavigationModule.provideTheatreNavigation$feature_theatre_release(theatreNavigationResolver));
    }
}
