package tv.twitch.android.feature.discovery.feed.tab;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Supplies the fixed screen name for the home fragment, keyed by its class for
 * StaticScreenNameResolver.
 */
@Module
public final class DiscoveryFeedHomeFragment_ScreenNameModule {
  @Provides
  @IntoMap
  @ClassKey(DiscoveryFeedHomeFragment.class)
  public String provideScreenNameForDiscoveryFeedHomeFragment() {
    return "home";
  }
}
