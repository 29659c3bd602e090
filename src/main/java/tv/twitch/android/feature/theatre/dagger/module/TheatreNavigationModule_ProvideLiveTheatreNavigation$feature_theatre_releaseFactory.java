/*
 * Exposes a LiveTheatreNavigationResolver as a NavigationResolver<NavigationDestination> through
 * TheatreNavigationModule's live navigation method. get() takes the resolver from its provider and
 * delegates to the static method, which null-checks the module's return with
 * Preconditions.checkNotNullFromProvides. It yields the same result type as the clip, VOD and
 * general theatre navigation factories beside it, so those results differ only by which module
 * method produced them.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.live.LiveTheatreNavigationResolver;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class TheatreNavigationModule_ProvideLiveTheatreNavigation$feature_theatre_releaseFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final TheatreNavigationModule module;
  /**
   * The only dependency; it is read fresh on each get() and never stored by this class.
   */
  private final Provider<LiveTheatreNavigationResolver> liveTheatreNavigationResolverProvider;

  public TheatreNavigationModule_ProvideLiveTheatreNavigation$feature_theatre_releaseFactory(TheatreNavigationModule module, Provider<LiveTheatreNavigationResolver> liveTheatreNavigationResolverProvider) {
    this.module = module;
    this.liveTheatreNavigationResolverProvider = liveTheatreNavigationResolverProvider;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideLiveTheatreNavigation$feature_theatre_release(module, liveTheatreNavigationResolverProvider.get());
  }

  public static TheatreNavigationModule_ProvideLiveTheatreNavigation$feature_theatre_releaseFactory create(TheatreNavigationModule module, Provider<LiveTheatreNavigationResolver> liveTheatreNavigationResolverProvider) {
    return new TheatreNavigationModule_ProvideLiveTheatreNavigation$feature_theatre_releaseFactory(module, liveTheatreNavigationResolverProvider);
  }

    /**
     * A null return from the module method becomes a NullPointerException here rather than a null
     * resolver handed to callers.
     */
    public static NavigationResolver<NavigationDestination> provideLiveTheatreNavigation$feature_theatre_release(TheatreNavigationModule theatreNavigationModule, LiveTheatreNavigationResolver liveTheatreNavigationResolver) {
        return Preconditions.checkNotNullFromProvides(theatreNavigationModule.provideLiveTheatreNavigation$feature_theatre_release(liveTheatreNavigationResolver));
    }
}
