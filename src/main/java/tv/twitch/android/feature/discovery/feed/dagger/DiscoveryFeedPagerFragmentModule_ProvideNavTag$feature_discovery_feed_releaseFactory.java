/*
 * Reads a NavTag from the current Fragment through DiscoveryFeedPagerFragmentModule. NavTag is the
 * input type of both the medium-name and the page-name factories in this package.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class DiscoveryFeedPagerFragmentModule_ProvideNavTag$feature_discovery_feed_releaseFactory implements Factory<NavTag> {
  private final DiscoveryFeedPagerFragmentModule module;
  /**
   * The fragment is looked up lazily, at each get() rather than at construction.
   */
  private final Provider<Fragment> fragmentProvider;

  public DiscoveryFeedPagerFragmentModule_ProvideNavTag$feature_discovery_feed_releaseFactory(DiscoveryFeedPagerFragmentModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NavTag get() {
    // The fragment is fetched on each call and the module is asked again; nothing is cached.
    return provideNavTag$feature_discovery_feed_release(this.module, this.fragmentProvider.get());
  }

  public static DiscoveryFeedPagerFragmentModule_ProvideNavTag$feature_discovery_feed_releaseFactory create(DiscoveryFeedPagerFragmentModule module, Provider<Fragment> fragmentProvider) {
    return new DiscoveryFeedPagerFragmentModule_ProvideNavTag$feature_discovery_feed_releaseFactory(module, fragmentProvider);
  }

  public static NavTag provideNavTag$feature_discovery_feed_release(
      DiscoveryFeedPagerFragmentModule instance, Fragment fragment) {
    // A null NavTag from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNavTag$feature_discovery_feed_release(fragment));
  }
}
