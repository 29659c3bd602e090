package tv.twitch.android.feature.onboarding.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.onboarding.OnboardingFragment;

public final class OnboardingFragmentModule_ProvideArgsFactory implements Factory<Bundle> {

    /**
     * Fails with an exception instead of returning null when the module's provideArgs yields null.
     */
    public static Bundle provideArgs(OnboardingFragmentModule module, OnboardingFragment onboardingFragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(onboardingFragment));
    }
}
