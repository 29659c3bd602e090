/*
 * Supplies a NavigationResolver for navigation destinations by calling the module's
 * provideAllClipsNavigation each time get runs, so nothing is cached between calls. The create
 * method wraps a module in a new factory. The static provideAllClipsNavigation method computes the
 * value straight from a module instance, without needing a factory.
 */
package tv.twitch.android.feature.creator.content.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorContentNavigationModule_ProvideAllClipsNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final CreatorContentNavigationModule module;

  public CreatorContentNavigationModule_ProvideAllClipsNavigationFactory(
      CreatorContentNavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideAllClipsNavigation(module);
  }

  public static CreatorContentNavigationModule_ProvideAllClipsNavigationFactory create(
      CreatorContentNavigationModule module) {
    return new CreatorContentNavigationModule_ProvideAllClipsNavigationFactory(module);
  }

  public static NavigationResolver<NavigationDestination> provideAllClipsNavigation(
      CreatorContentNavigationModule instance) {
    // A null resolver from the module fails here instead of being handed to whatever is injected
    // with it.
    return Preconditions.checkNotNullFromProvides(instance.provideAllClipsNavigation());
  }
}
