/*
 * A Dagger module that binds the ExperimentCache object and derives named Booleans from experiment
 * groups. It also builds the network request tracking interceptor. Each Boolean is read from
 * ExperimentHelper when Dagger provides it. The interceptor instead checks its experiment on every
 * query.
 */
package tv.twitch.android.shared.experiments

import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.analytics.NetworkRequestTrackingInterceptorImpl
import tv.twitch.android.util.LazyBoolean

@Module
abstract class ExperimentsModule {

    companion object {

        /**
         * ExperimentCache is a Kotlin object, so this returns the one shared instance rather than
         * constructing a cache.
         */
        @Singleton
        @Provides
        fun provideExperimentCache(): ExperimentCache = ExperimentCache

        /**
         * These providers are unscoped, so each injection queries the helper again. A consumer
         * keeps whatever value it received at injection time, even if the group changes later.
         */
        @Named("availabilityTrackingEnabled")
        @Provides
        fun provideAvailabilityTrackingEnabled(experimentHelper: ExperimentHelper): Boolean {
            return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.AVAILABILITY_TRACKING)
        }

        @Named("gqlCloudflareBotScoreTracking")
        @Provides
        fun provideGqlCloudflareBotScoreTracking(experimentHelper: ExperimentHelper): Boolean {
            return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GQL_CLOUDFLARE_BOT_SCORE_TRACKING)
        }

        @Named("discoverTabVerticalCardsExperimentEnabled")
        @Provides
        fun provideDiscoverTabVerticalCardsExperimentEnabled(experimentHelper: ExperimentHelper): Boolean {
            return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MGST_DISCOVER_VERTICAL_CARDS)
        }

        /**
         * Taking Lazy<ExperimentHelper> delays creating the helper until isTrue is first called.
         * Because isTrue re-checks the VISAGE_TRACKING group on every call, the interceptor
         * follows group changes instead of capturing one value.
         */
        @Provides
        fun provideNetworkRequestTrackingInterceptor(
            experimentHelperLazy: Lazy<ExperimentHelper>,
            analyticsTracker: AnalyticsTracker
        ): NetworkRequestTrackingInterceptor {
            return NetworkRequestTrackingInterceptorImpl(
                object : LazyBoolean {
                    override fun isTrue(): Boolean {
                        return experimentHelperLazy.get().isInOnGroupForBinaryExperiment(Experiment.VISAGE_TRACKING)
                    }
                },
                false,
                analyticsTracker,
            )
        }
    }
}
