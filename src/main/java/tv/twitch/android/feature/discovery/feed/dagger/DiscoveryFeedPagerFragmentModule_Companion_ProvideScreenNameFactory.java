/*
 * Computes the pager's screen name String from a NavTag using the DiscoveryFeedPagerFragmentModule
 * companion. Unlike the home screen name, which takes no input, this one is computed from whatever
 * NavTag the Provider yields.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_Companion_ProvideScreenNameFactory implements Factory<String> {
  private final Provider<NavTag> navTagProvider;

  public DiscoveryFeedPagerFragmentModule_Companion_ProvideScreenNameFactory(
      Provider<NavTag> navTagProvider) {
    this.navTagProvider = navTagProvider;
  }

  @Override
  public String get() {
    return provideScreenName(navTagProvider.get());
  }

  public static String provideScreenName(NavTag navTag) {
    // checkNotNullFromProvides throws a NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerFragmentModule.Companion.provideScreenName(navTag));
  }

  public static DiscoveryFeedPagerFragmentModule_Companion_ProvideScreenNameFactory create(Provider<NavTag> navTagProvider) {
    return new DiscoveryFeedPagerFragmentModule_Companion_ProvideScreenNameFactory(navTagProvider);
  }
}
