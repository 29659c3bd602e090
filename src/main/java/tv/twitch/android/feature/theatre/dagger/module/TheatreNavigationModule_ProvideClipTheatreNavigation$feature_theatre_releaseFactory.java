/*
 * Exposes a TheatreModeFragment.Clip.NavResolver as a NavigationResolver<NavigationDestination> by
 * passing it to TheatreNavigationModule's clip navigation method. get() fetches the resolver from
 * navResolverProvider and calls the static method of the same name, which guards against a null
 * return with Preconditions.checkNotNullFromProvides. The live, VOD and general theatre navigation
 * factories in this package produce the same NavigationResolver<NavigationDestination> type from
 * different resolver inputs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.TheatreModeFragment;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class TheatreNavigationModule_ProvideClipTheatreNavigation$feature_theatre_releaseFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final TheatreNavigationModule module;
  /**
   * Queried on each get(), so the resolver instance depends on how that provider is bound, not on
   * this class.
   */
  private final Provider<TheatreModeFragment.Clip.NavResolver> navResolverProvider;

  public TheatreNavigationModule_ProvideClipTheatreNavigation$feature_theatre_releaseFactory(TheatreNavigationModule module, Provider<TheatreModeFragment.Clip.NavResolver> navResolverProvider) {
    this.module = module;
    this.navResolverProvider = navResolverProvider;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideClipTheatreNavigation$feature_theatre_release(module, navResolverProvider.get());
  }

  public static TheatreNavigationModule_ProvideClipTheatreNavigation$feature_theatre_releaseFactory create(TheatreNavigationModule module, Provider<TheatreModeFragment.Clip.NavResolver> navResolverProvider) {
    return new TheatreNavigationModule_ProvideClipTheatreNavigation$feature_theatre_releaseFactory(module, navResolverProvider);
  }

    /**
     * The static name matches the module method exactly, including its suffix; renaming one side
     * breaks the call.
     */
    public static NavigationResolver<NavigationDestination> provideClipTheatreNavigation$feature_theatre_release(TheatreNavigationModule theatreNavigationModule, TheatreModeFragment.Clip.NavResolver navResolver) {
        return Preconditions.checkNotNullFromProvides(theatreNavigationModule.provideClipTheatreNavigation$feature_theatre_release(navResolver));
    }
}
