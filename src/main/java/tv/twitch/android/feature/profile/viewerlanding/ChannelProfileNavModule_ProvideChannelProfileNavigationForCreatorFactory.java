/*
 * A Dagger Factory for the creator variant of the channel profile NavigationResolver, taken from
 * ChannelProfileNavModule.provideChannelProfileNavigationForCreator.
 */
package tv.twitch.android.feature.profile.viewerlanding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ChannelProfileNavModule_ProvideChannelProfileNavigationForCreatorFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ChannelProfileNavModule module;

  public ChannelProfileNavModule_ProvideChannelProfileNavigationForCreatorFactory(
      ChannelProfileNavModule module) {
    this.module = module;
  }

  /**
   * Nothing is kept between calls, so every call reaches the module again.
   */
  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideChannelProfileNavigationForCreator(module);
  }

  /**
   * Callers can invoke this without a Factory instance; a null from the module becomes a
   * NullPointerException rather than a null result.
   */
  public static NavigationResolver<NavigationDestination> provideChannelProfileNavigationForCreator(
      ChannelProfileNavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelProfileNavigationForCreator());
  }

  /**
   * Only stores the module, so building the factory has no side effects.
   */
  public static ChannelProfileNavModule_ProvideChannelProfileNavigationForCreatorFactory create(ChannelProfileNavModule module) {
    return new ChannelProfileNavModule_ProvideChannelProfileNavigationForCreatorFactory(module);
  }
}
