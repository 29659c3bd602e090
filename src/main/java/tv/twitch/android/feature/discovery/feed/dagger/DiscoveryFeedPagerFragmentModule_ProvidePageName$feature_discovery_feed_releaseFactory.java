/*
 * Derives a page-name String from a NavTag through providePageName$feature_discovery_feed_release
 * on DiscoveryFeedPagerFragmentModule. It takes the same NavTag input as the medium-name factory
 * but calls a different module method.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_ProvidePageName$feature_discovery_feed_releaseFactory implements Factory<String> {
  private final DiscoveryFeedPagerFragmentModule module;
  private final Provider<NavTag> navTagProvider;

  public DiscoveryFeedPagerFragmentModule_ProvidePageName$feature_discovery_feed_releaseFactory(DiscoveryFeedPagerFragmentModule module, Provider<NavTag> navTagProvider) {
    this.module = module;
    this.navTagProvider = navTagProvider;
  }

  @Override
  public String get() {
    // The NavTag is resolved on each call and handed straight to the module, with no cached name.
    return providePageName$feature_discovery_feed_release(this.module, this.navTagProvider.get());
  }

  public static DiscoveryFeedPagerFragmentModule_ProvidePageName$feature_discovery_feed_releaseFactory create(DiscoveryFeedPagerFragmentModule module, Provider<NavTag> navTagProvider) {
    return new DiscoveryFeedPagerFragmentModule_ProvidePageName$feature_discovery_feed_releaseFactory(module, navTagProvider);
  }

  public static String providePageName$feature_discovery_feed_release(
      DiscoveryFeedPagerFragmentModule instance, NavTag navTag) {
    // A null from the module throws a NullPointerException, while an empty string is let through.
    return Preconditions.checkNotNullFromProvides(instance.providePageName$feature_discovery_feed_release(navTag));
  }
}
