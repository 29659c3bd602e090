/*
 * Computes a page name String from a NavTag through the DiscoveryFeedPagerFragmentModule
 * companion. The page, screen and medium names all start from the same NavTag type but call
 * separate companion methods, so each can be changed without touching the others.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_Companion_ProvidePageNameFactory implements Factory<String> {
  private final Provider<NavTag> navTagProvider;

  public DiscoveryFeedPagerFragmentModule_Companion_ProvidePageNameFactory(
      Provider<NavTag> navTagProvider) {
    this.navTagProvider = navTagProvider;
  }

  @Override
  public String get() {
    // The NavTag is fetched at call time, and a null page name throws a NullPointerException.
    return providePageName(navTagProvider.get());
  }

  public static String providePageName(NavTag navTag) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerFragmentModule.Companion.providePageName(navTag));
  }

  public static DiscoveryFeedPagerFragmentModule_Companion_ProvidePageNameFactory create(Provider<NavTag> navTagProvider) {
    return new DiscoveryFeedPagerFragmentModule_Companion_ProvidePageNameFactory(navTagProvider);
  }
}
