package tv.twitch.android.feature.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingFragmentModule_ProvideScreenNameFactory implements Factory<String> {

    /**
     * A null screen name from the module throws at provision time rather than reaching consumers.
     */
    public static String provideScreenName(OnboardingFragmentModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideScreenName());
    }
}
