package tv.twitch.android.feature.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.onboarding.game.MgstOnboardingGamesFetcher;
import tv.twitch.android.feature.onboarding.game.OnboardingGamesFetcher;
import tv.twitch.android.feature.onboarding.game.OnboardingGamesProvider;
import tv.twitch.android.provider.experiments.ExperimentHelper;

public final class OnboardingFragmentModule_ProvideOnboardingGamesProviderFactory implements Factory<OnboardingGamesProvider> {

    /**
     * Both fetchers are handed to the module, which chooses between them with the experiment
     * helper; the returned provider must not be null or provisioning fails.
     */
    public static OnboardingGamesProvider provideOnboardingGamesProvider(OnboardingFragmentModule onboardingFragmentModule, ExperimentHelper experimentHelper, MgstOnboardingGamesFetcher mgstOnboardingGamesFetcher, OnboardingGamesFetcher onboardingGamesFetcher) {
        return Preconditions.checkNotNullFromProvides(onboardingFragmentModule.provideOnboardingGamesProvider(experimentHelper, mgstOnboardingGamesFetcher, onboardingGamesFetcher));
    }
}
