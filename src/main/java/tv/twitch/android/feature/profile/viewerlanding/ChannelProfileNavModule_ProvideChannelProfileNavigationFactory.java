/*
 * A Dagger Factory for the NavigationResolver that
 * ChannelProfileNavModule.provideChannelProfileNavigation returns.
 */
package tv.twitch.android.feature.profile.viewerlanding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ChannelProfileNavModule_ProvideChannelProfileNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ChannelProfileNavModule module;

  public ChannelProfileNavModule_ProvideChannelProfileNavigationFactory(
      ChannelProfileNavModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so each call asks the module again and may get a different resolver.
   */
  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideChannelProfileNavigation(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
   * never receive null.
   */
  public static NavigationResolver<NavigationDestination> provideChannelProfileNavigation(
      ChannelProfileNavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelProfileNavigation());
  }

  /**
   * Only wraps the module; the module is not called until get.
   */
  public static ChannelProfileNavModule_ProvideChannelProfileNavigationFactory create(ChannelProfileNavModule module) {
    return new ChannelProfileNavModule_ProvideChannelProfileNavigationFactory(module);
  }
}
