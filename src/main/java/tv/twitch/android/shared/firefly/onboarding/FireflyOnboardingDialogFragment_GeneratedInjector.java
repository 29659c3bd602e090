/*
 * Declares the single method that injects dependencies into the onboarding dialog fragment.
 */
package tv.twitch.android.shared.firefly.onboarding;

public interface FireflyOnboardingDialogFragment_GeneratedInjector {
  void injectFireflyOnboardingDialogFragment(FireflyOnboardingDialogFragment fragment);
}
