/*
 * Dagger factory for a NavigationResolver. It holds only the module, and on each get() it returns
 * the resolver from the module's provideChannelCollectionsNavigation, rejecting a null result
 * through checkNotNullFromProvides.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CollectionsNavigationModule_ProvideChannelCollectionsNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final CollectionsNavigationModule module;

  public CollectionsNavigationModule_ProvideChannelCollectionsNavigationFactory(
      CollectionsNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // No inputs are needed, so each call goes straight to the module; whether the same resolver
    // comes back each time depends on the module.
    return provideChannelCollectionsNavigation(module);
  }

  public static CollectionsNavigationModule_ProvideChannelCollectionsNavigationFactory create(
      CollectionsNavigationModule module) {
    return new CollectionsNavigationModule_ProvideChannelCollectionsNavigationFactory(module);
  }

  public static NavigationResolver<NavigationDestination> provideChannelCollectionsNavigation(
      CollectionsNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelCollectionsNavigation());
  }
}
