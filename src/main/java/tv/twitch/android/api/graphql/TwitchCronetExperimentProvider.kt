/*
 * Decides whether GraphQL requests use the Twitch or the Google Cronet interceptor. Each choice
 * checks membership in a named variant of the GQL_HTTP3_V2 experiments.
 */
package tv.twitch.android.api.graphql

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.graphql.cronet.CronetExperimentProvider
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class TwitchCronetExperimentProvider @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : CronetExperimentProvider {

    override fun useTwitchCronetInterceptor(): Boolean {
        return isInVariantAcrossReleaseStages(
            "active_19.4_http3_twitch"
        )
    }

    override fun useGoogleCronetInterceptor(): Boolean {
        return isInVariantAcrossReleaseStages(
            "active_19.4_http3_google"
        )
    }

    /**
     * Beta builds also check the beta experiment and alpha builds the alpha one, while the general
     * experiment is checked on every build, and any match returns true. For example, a beta build
     * that is outside the beta variant but inside the general one still returns true.
     */
    private fun isInVariantAcrossReleaseStages(variant: String): Boolean {
        return (BuildConfigUtil.isBeta() && experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.GQL_HTTP3_V2_BETA,
            variant
        )) ||
            (BuildConfigUtil.isAlpha() && experimentHelper.isInGroupForMultiVariantExperiment(
                Experiment.GQL_HTTP3_V2_ALPHA,
                variant
            )) ||
            experimentHelper.isInGroupForMultiVariantExperiment(
                Experiment.GQL_HTTP3_V2,
                variant
            )
    }
}
