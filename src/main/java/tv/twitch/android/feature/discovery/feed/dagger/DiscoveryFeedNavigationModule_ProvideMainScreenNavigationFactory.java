/*
 * Supplies a NavigationResolver for NavigationDestination values by calling
 * provideMainScreenNavigation on the held DiscoveryFeedNavigationModule. The module instance is
 * its only input, so this factory depends on no other bindings.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class DiscoveryFeedNavigationModule_ProvideMainScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final DiscoveryFeedNavigationModule module;

  public DiscoveryFeedNavigationModule_ProvideMainScreenNavigationFactory(DiscoveryFeedNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // The module is called again on every get(), while the module instance itself is fixed at
    // construction.
    return provideMainScreenNavigation(this.module);
  }

  public static DiscoveryFeedNavigationModule_ProvideMainScreenNavigationFactory create(DiscoveryFeedNavigationModule module) {
    return new DiscoveryFeedNavigationModule_ProvideMainScreenNavigationFactory(module);
  }

  public static NavigationResolver<NavigationDestination> provideMainScreenNavigation(
      DiscoveryFeedNavigationModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScreenNavigation());
  }
}
