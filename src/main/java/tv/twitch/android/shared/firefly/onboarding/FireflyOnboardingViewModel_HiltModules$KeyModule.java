package tv.twitch.android.shared.firefly.onboarding;

/**
 * Hilt key module for the view model; provide() returns a constant true.
 */
public final class FireflyOnboardingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
