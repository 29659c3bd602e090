/*
 * Exposes the module's navigation resolver for NavigationDestination values, which takes no other
 * dependencies. Each get() asks the module again through providerPortraitClipTheatreNavigation.
 * Whether the resolver instance is shared depends on the module, not on this factory.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class PortraitClipTheatreNavModule_ProviderPortraitClipTheatreNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final PortraitClipTheatreNavModule module;

  public PortraitClipTheatreNavModule_ProviderPortraitClipTheatreNavigationFactory(
      PortraitClipTheatreNavModule module) {
    this.module = module;
  }

  @Override
  public NavigationResolver<NavigationDestination> get() {
    // The work is delegated to the static method so that get() and direct static calls behave the
    // same way.
    return providerPortraitClipTheatreNavigation(module);
  }

  public static PortraitClipTheatreNavModule_ProviderPortraitClipTheatreNavigationFactory create(
      PortraitClipTheatreNavModule module) {
    return new PortraitClipTheatreNavModule_ProviderPortraitClipTheatreNavigationFactory(module);
  }

  public static NavigationResolver<NavigationDestination> providerPortraitClipTheatreNavigation(
      PortraitClipTheatreNavModule instance) {
    // A null resolver from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerPortraitClipTheatreNavigation());
  }
}
