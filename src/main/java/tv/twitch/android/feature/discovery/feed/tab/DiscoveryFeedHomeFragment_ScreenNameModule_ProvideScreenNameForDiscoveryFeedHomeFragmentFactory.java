/*
 * Serves the home fragment's screen name by building a new module on every get call and returning
 * what its provides method gives, which is "home".
 */
package tv.twitch.android.feature.discovery.feed.tab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFeedHomeFragment_ScreenNameModule_ProvideScreenNameForDiscoveryFeedHomeFragmentFactory implements Factory<String> {
  @Override
  public String get() {
    return provideScreenNameForDiscoveryFeedHomeFragment(new DiscoveryFeedHomeFragment_ScreenNameModule());
  }

  public static String provideScreenNameForDiscoveryFeedHomeFragment(
      DiscoveryFeedHomeFragment_ScreenNameModule instance) {
    // A null from the module method would throw here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenNameForDiscoveryFeedHomeFragment());
  }
}
