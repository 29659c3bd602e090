/*
 * Supplies a screen name String from the DiscoveryFeedHomeFragmentModule companion with no inputs
 * and no fields, so create() returns a new stateless factory each time it is called, and a null
 * name throws a NullPointerException.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFeedHomeFragmentModule_Companion_ProvideScreenNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideScreenName();
  }

  public static String provideScreenName() {
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedHomeFragmentModule.Companion.provideScreenName());
  }

  public static DiscoveryFeedHomeFragmentModule_Companion_ProvideScreenNameFactory create() {
    return new DiscoveryFeedHomeFragmentModule_Companion_ProvideScreenNameFactory();
  }
}
