/*
 * Derives the FeedLocation for the discovery home screen from a DiscoveryFeedHomeFragment by
 * calling the static companion method on DiscoveryFeedHomeFragmentModule. The fragment comes from
 * a Provider, and create() builds the factory from that Provider.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment;
import tv.twitch.android.models.feed.FeedLocation;

public final class DiscoveryFeedHomeFragmentModule_Companion_ProvideFeedLocationFactory implements Factory<FeedLocation> {
  private final Provider<DiscoveryFeedHomeFragment> fragmentProvider;

  public DiscoveryFeedHomeFragmentModule_Companion_ProvideFeedLocationFactory(
      Provider<DiscoveryFeedHomeFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FeedLocation get() {
    // The fragment is fetched on every get(), so the location is computed from whatever fragment
    // the Provider yields at that moment; a null location throws a NullPointerException.
    return provideFeedLocation(fragmentProvider.get());
  }

  public static FeedLocation provideFeedLocation(DiscoveryFeedHomeFragment fragment) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedHomeFragmentModule.Companion.provideFeedLocation(fragment));
  }

  public static DiscoveryFeedHomeFragmentModule_Companion_ProvideFeedLocationFactory create(Provider<DiscoveryFeedHomeFragment> fragmentProvider) {
    return new DiscoveryFeedHomeFragmentModule_Companion_ProvideFeedLocationFactory(fragmentProvider);
  }
}
