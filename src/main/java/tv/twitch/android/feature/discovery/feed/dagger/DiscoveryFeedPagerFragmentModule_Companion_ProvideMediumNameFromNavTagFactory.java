/*
 * Derives a medium name String from a NavTag using the DiscoveryFeedPagerFragmentModule companion.
 * The NavTag comes from a Provider, so a failure in producing the tag surfaces when get() resolves
 * navTagProvider, before the companion method runs.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_Companion_ProvideMediumNameFromNavTagFactory implements Factory<String> {
  private final Provider<NavTag> navTagProvider;

  public DiscoveryFeedPagerFragmentModule_Companion_ProvideMediumNameFromNavTagFactory(
      Provider<NavTag> navTagProvider) {
    this.navTagProvider = navTagProvider;
  }

  @Override
  public String get() {
    // Nothing is cached: each call asks for a NavTag and recomputes the name, and a null name
    // throws a NullPointerException.
    return provideMediumNameFromNavTag(navTagProvider.get());
  }

  public static String provideMediumNameFromNavTag(NavTag navTag) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerFragmentModule.Companion.provideMediumNameFromNavTag(navTag));
  }

  public static DiscoveryFeedPagerFragmentModule_Companion_ProvideMediumNameFromNavTagFactory create(Provider<NavTag> navTagProvider) {
    return new DiscoveryFeedPagerFragmentModule_Companion_ProvideMediumNameFromNavTagFactory(navTagProvider);
  }
}
