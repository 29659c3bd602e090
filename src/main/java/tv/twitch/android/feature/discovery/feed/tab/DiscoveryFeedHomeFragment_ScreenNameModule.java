package tv.twitch.android.feature.discovery.feed.tab;

/**
 * Supplies the fixed screen name for the home fragment.
 */
public final class DiscoveryFeedHomeFragment_ScreenNameModule {
  public String provideScreenNameForDiscoveryFeedHomeFragment() {
    return "home";
  }
}
