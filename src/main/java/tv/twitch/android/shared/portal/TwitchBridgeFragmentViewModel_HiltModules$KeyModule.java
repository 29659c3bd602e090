package tv.twitch.android.shared.portal;

public final class TwitchBridgeFragmentViewModel_HiltModules$KeyModule {
  /**
   * Hilt key module marker; always returns true.
   */
  public static boolean provide() {
    return true;
  }
}
