/*
 * Supplies the onboarding screen name string from the module with no other dependencies, and both
 * get and the static provideScreenName delegate to the module.
 */
package tv.twitch.android.feature.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final OnboardingFragmentModule module;

  public OnboardingFragmentModule_ProvideScreenNameFactory(OnboardingFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(module);
  }

  public static OnboardingFragmentModule_ProvideScreenNameFactory create(OnboardingFragmentModule module) {
    return new OnboardingFragmentModule_ProvideScreenNameFactory(module);
  }


    public static String provideScreenName(OnboardingFragmentModule module) {
        // checkNotNullFromProvides throws if the module returns null, so injected screen names are
        // never null.
        return Preconditions.checkNotNullFromProvides(module.provideScreenName());
    }
}
