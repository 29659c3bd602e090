/*
 * Reads the Android argument Bundle of a DiscoveryFeedPagerFragment through the
 * DiscoveryFeedPagerFragmentModule companion. In this package the pager's FeedLocation and NavTag
 * factories take a Provider of Bundle, and the page, screen and medium name factories take a
 * Provider of NavTag.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment;

public final class DiscoveryFeedPagerFragmentModule_Companion_ProvideArgsFactory implements Factory<Bundle> {
  private final Provider<DiscoveryFeedPagerFragment> fragmentProvider;

  public DiscoveryFeedPagerFragmentModule_Companion_ProvideArgsFactory(
      Provider<DiscoveryFeedPagerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // A null Bundle from the module throws here, so a missing Bundle fails at this step rather
    // than in the lookups that read it.
    return provideArgs(fragmentProvider.get());
  }

  public static Bundle provideArgs(DiscoveryFeedPagerFragment fragment) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerFragmentModule.Companion.provideArgs(fragment));
  }

  public static DiscoveryFeedPagerFragmentModule_Companion_ProvideArgsFactory create(Provider<DiscoveryFeedPagerFragment> fragmentProvider) {
    return new DiscoveryFeedPagerFragmentModule_Companion_ProvideArgsFactory(fragmentProvider);
  }
}
