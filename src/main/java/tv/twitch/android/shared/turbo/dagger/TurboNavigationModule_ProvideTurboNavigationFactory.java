/*
 * Hands out the module's navigation resolver, either through get() on a factory that holds the
 * module or through the static call without a factory.
 */
package tv.twitch.android.shared.turbo.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class TurboNavigationModule_ProvideTurboNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final TurboNavigationModule module;

  public TurboNavigationModule_ProvideTurboNavigationFactory(TurboNavigationModule module) {
    this.module = module;
  }

  public static NavigationResolver<NavigationDestination> provideTurboNavigation(
      TurboNavigationModule turboNavigationModule) {
    // A null result from the module throws here instead of reaching the code that receives the
    // injected value.
    return Preconditions.checkNotNullFromProvides(turboNavigationModule.provideTurboNavigation());
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideTurboNavigation(this.module);
  }
}
