/*
 * Reads the FeedLocation for the discovery pager out of an argument Bundle through the
 * DiscoveryFeedPagerFragmentModule companion. It depends only on the Bundle, not on the fragment,
 * so any Provider of Bundle can drive it.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.feed.FeedLocation;

public final class DiscoveryFeedPagerFragmentModule_Companion_ProvideFeedLocationFactory implements Factory<FeedLocation> {
  private final Provider<Bundle> argsProvider;

  public DiscoveryFeedPagerFragmentModule_Companion_ProvideFeedLocationFactory(
      Provider<Bundle> argsProvider) {
    this.argsProvider = argsProvider;
  }

  @Override
  public FeedLocation get() {
    // The Bundle is resolved on each call and the result is null-checked, throwing a
    // NullPointerException if the module yields none.
    return provideFeedLocation(argsProvider.get());
  }

  public static FeedLocation provideFeedLocation(Bundle args) {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerFragmentModule.Companion.provideFeedLocation(args));
  }

  public static DiscoveryFeedPagerFragmentModule_Companion_ProvideFeedLocationFactory create(Provider<Bundle> argsProvider) {
    return new DiscoveryFeedPagerFragmentModule_Companion_ProvideFeedLocationFactory(argsProvider);
  }
}
