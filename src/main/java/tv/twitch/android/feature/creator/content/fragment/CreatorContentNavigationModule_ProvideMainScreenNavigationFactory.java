/*
 * Supplies a NavigationResolver for navigation destinations by calling the module's
 * provideMainScreenNavigation on every get, keeping no cached value between calls. The create
 * method wraps a module in a new factory. The static provideMainScreenNavigation method computes
 * the same value directly from a module instance, without needing a factory.
 */
package tv.twitch.android.feature.creator.content.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorContentNavigationModule_ProvideMainScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final CreatorContentNavigationModule module;

  public CreatorContentNavigationModule_ProvideMainScreenNavigationFactory(
      CreatorContentNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideMainScreenNavigation(module);
  }

  public static CreatorContentNavigationModule_ProvideMainScreenNavigationFactory create(
      CreatorContentNavigationModule module) {
    return new CreatorContentNavigationModule_ProvideMainScreenNavigationFactory(module);
  }

  public static NavigationResolver<NavigationDestination> provideMainScreenNavigation(
      CreatorContentNavigationModule instance) {
    // A null resolver from the module is turned into an error here, so injected code never
    // receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScreenNavigation());
  }
}
