package tv.twitch.android.shared.portal;

public final class RedirectedToAmazonFederateViewModel_HiltModules$KeyModule {
  /**
   * Hilt key module marker; always returns true.
   */
  public static boolean provide() {
    return true;
  }
}
