/*
 * Exposes a TheatreModeFragment.Vod.NavResolver as a NavigationResolver<NavigationDestination>
 * through TheatreNavigationModule's VOD navigation method. get() fetches the resolver and hands it
 * to the static method, whose Preconditions.checkNotNullFromProvides call turns a null module
 * result into a NullPointerException. It mirrors the clip factory, differing only in using the Vod
 * nested resolver type rather than the Clip one.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.TheatreModeFragment;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class TheatreNavigationModule_ProvideVodTheatreNavigation$feature_theatre_releaseFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final TheatreNavigationModule module;
  /**
   * The Vod nested NavResolver, not the Clip one, even though both live in TheatreModeFragment.
   */
  private final Provider<TheatreModeFragment.Vod.NavResolver> navResolverProvider;

  public TheatreNavigationModule_ProvideVodTheatreNavigation$feature_theatre_releaseFactory(TheatreNavigationModule module, Provider<TheatreModeFragment.Vod.NavResolver> navResolverProvider) {
    this.module = module;
    this.navResolverProvider = navResolverProvider;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideVodTheatreNavigation$feature_theatre_release(module, navResolverProvider.get());
  }

  public static TheatreNavigationModule_ProvideVodTheatreNavigation$feature_theatre_releaseFactory create(TheatreNavigationModule module, Provider<TheatreModeFragment.Vod.NavResolver> navResolverProvider) {
    return new TheatreNavigationModule_ProvideVodTheatreNavigation$feature_theatre_releaseFactory(module, navResolverProvider);
  }

    public static NavigationResolver<NavigationDestination> provideVodTheatreNavigation$feature_theatre_release(TheatreNavigationModule theatreNavigationModule, TheatreModeFragment.Vod.NavResolver navResolver) {
        return Preconditions.checkNotNullFromProvides(theatreNavigationModule.provideVodTheatreNavigation$feature_theatre_release(navResolver));
    }
}
