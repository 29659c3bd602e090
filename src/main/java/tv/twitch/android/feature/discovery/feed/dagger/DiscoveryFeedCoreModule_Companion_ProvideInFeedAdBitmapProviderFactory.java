/*
 * Supplies the InFeedDisplayAdBitmapProvider from a static Companion method that takes no inputs,
 * so this factory holds no state and needs no other bindings.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider;

public final class DiscoveryFeedCoreModule_Companion_ProvideInFeedAdBitmapProviderFactory implements Factory<InFeedDisplayAdBitmapProvider> {
  public DiscoveryFeedCoreModule_Companion_ProvideInFeedAdBitmapProviderFactory() {
  }

  @Override
  public InFeedDisplayAdBitmapProvider get() {
    // Calls the Companion method on every get(), and this class keeps no instance between calls.
    return provideInFeedAdBitmapProvider();
  }

  public static DiscoveryFeedCoreModule_Companion_ProvideInFeedAdBitmapProviderFactory create() {
    return new DiscoveryFeedCoreModule_Companion_ProvideInFeedAdBitmapProviderFactory();
  }

  public static InFeedDisplayAdBitmapProvider provideInFeedAdBitmapProvider() {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedCoreModule.Companion.provideInFeedAdBitmapProvider());
  }
}
