/*
 * Dagger factory that hands out the NavigationResolver from the module's
 * provideCollectionVideosNavigation. It takes no other inputs and throws through
 * checkNotNullFromProvides if the module returns null.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CollectionsNavigationModule_ProvideCollectionVideosNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final CollectionsNavigationModule module;

  public CollectionsNavigationModule_ProvideCollectionVideosNavigationFactory(
      CollectionsNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // Goes through the static helper, so the null check applies the same way whether callers use
    // the factory or call the static method directly.
    return provideCollectionVideosNavigation(module);
  }

  public static CollectionsNavigationModule_ProvideCollectionVideosNavigationFactory create(
      CollectionsNavigationModule module) {
    return new CollectionsNavigationModule_ProvideCollectionVideosNavigationFactory(module);
  }

  public static NavigationResolver<NavigationDestination> provideCollectionVideosNavigation(
      CollectionsNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCollectionVideosNavigation());
  }
}
