/*
 * A Dagger Factory that yields the channel videos list NavigationResolver from
 * ChannelProfileNavModule.provideChannelVideosList.
 */
package tv.twitch.android.feature.profile.viewerlanding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class ChannelProfileNavModule_ProvideChannelVideosListFactory implements Factory<NavigationResolver<NavigationDestination>> {
  private final ChannelProfileNavModule module;

  public ChannelProfileNavModule_ProvideChannelVideosListFactory(ChannelProfileNavModule module) {
    this.module = module;
  }

  /**
   * Delegates on each call with no caching, so any reuse depends on the module.
   */
  @Override
  public NavigationResolver<NavigationDestination> get() {
    return provideChannelVideosList(module);
  }

  /**
   * A null from the module is rejected with a NullPointerException by checkNotNullFromProvides.
   */
  public static NavigationResolver<NavigationDestination> provideChannelVideosList(
      ChannelProfileNavModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelVideosList());
  }

  /**
   * Only stores the module; the resolver is not built until get.
   */
  public static ChannelProfileNavModule_ProvideChannelVideosListFactory create(ChannelProfileNavModule module) {
    return new ChannelProfileNavModule_ProvideChannelVideosListFactory(module);
  }
}
