/*
 * Supplies per-fragment values for onboarding through Dagger: the fragment's argument bundle, the
 * tracking screen name, the games source and the optional channel name. The bundle from
 * provideArgs is the input to the channel-name provider.
 */
package tv.twitch.android.feature.onboarding.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.onboarding.OnboardingFragment
import tv.twitch.android.feature.onboarding.game.MgstOnboardingGamesFetcher
import tv.twitch.android.feature.onboarding.game.OnboardingGamesFetcher
import tv.twitch.android.feature.onboarding.game.OnboardingGamesProvider
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.OnboardingRouter
import javax.inject.Named

/** Qualifies the screen name the onboarding screens report in tracking. */
const val ONBOARDING_SCREEN_NAME = "onboardingScreenName"

@Module
class OnboardingFragmentModule {
    @Provides
    fun provideArgs(fragment: OnboardingFragment) = fragment.arguments ?: Bundle()

    @Named(value = ONBOARDING_SCREEN_NAME)
    @Provides
    fun provideScreenName(): String = "onboarding_flow_games_activities"

    @Provides
    fun provideOnboardingGamesProvider(experimentHelper: ExperimentHelper, mgstOnboardingGamesFetcher: MgstOnboardingGamesFetcher, onboardingGamesFetcher: OnboardingGamesFetcher): OnboardingGamesProvider {
        // Only users in the on group of the binary experiment get the Mgst fetcher; every other
        // case gets the default fetcher. Dagger builds both fetchers, because both are parameters.
        return if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MGST_MOBILE_GAMES_ONBOARDING)) onboardingGamesFetcher else mgstOnboardingGamesFetcher
    }

    @Named(value = OnboardingRouter.SKIPPABLE_ONBOARDING_CHANNEL_NAME)
    @Provides
    fun provideSkippableOnboardingChannelName(args: Bundle): String? =
        args.getString("channelName")
}
