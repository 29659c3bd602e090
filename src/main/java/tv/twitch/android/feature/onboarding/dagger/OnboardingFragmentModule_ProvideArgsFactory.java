/*
 * Supplies the onboarding fragment's argument Bundle to the dependency graph. get pulls the
 * fragment from its provider and hands it to the static provideArgs, which calls the module's
 * provideArgs and rejects a null result. create builds the factory from a module and a fragment
 * provider.
 */
package tv.twitch.android.feature.onboarding.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.onboarding.OnboardingFragment;

public final class OnboardingFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final OnboardingFragmentModule module;
  private final Provider<OnboardingFragment> onboardingFragmentProvider;

  public OnboardingFragmentModule_ProvideArgsFactory(OnboardingFragmentModule module, Provider<OnboardingFragment> onboardingFragmentProvider) {
    this.module = module;
    this.onboardingFragmentProvider = onboardingFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, onboardingFragmentProvider.get());
  }

  public static OnboardingFragmentModule_ProvideArgsFactory create(OnboardingFragmentModule module, Provider<OnboardingFragment> onboardingFragmentProvider) {
    return new OnboardingFragmentModule_ProvideArgsFactory(module, onboardingFragmentProvider);
  }


    public static Bundle provideArgs(OnboardingFragmentModule module, OnboardingFragment onboardingFragment) {
        // checkNotNullFromProvides throws if the module returns null, so anything injected with
        // this Bundle never receives null.
        return Preconditions.checkNotNullFromProvides(module.provideArgs(onboardingFragment));
    }
}
