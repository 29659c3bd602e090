/*
 * Builds the RecommendationsContext GraphQL input used for default feed requests. It sets only the
 * app version, the platform in two places, the device model, the OS version and the user agent.
 * Values are read from the injected providers on each call.
 */
package tv.twitch.android.shared.viewer.network

import com.apollographql.apollo3.api.Optional
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.network.retrofit.UserAgentHolder
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.gql.type.RecommendationsContext

class RecommendationsContextFactory @Inject constructor(
    private val buildConfig: IBuildConfig,
    private val targetingParamsProvider: TargetingParamsProvider,
    private val userAgentHolder: UserAgentHolder
) {


    /**
     * The arguments are positional, so their order must match the generated constructor. The
     * present values sit at positions 1, 11, 13, 14, 27 and 33 out of 36. Adding, removing or
     * reordering an entry would silently shift values into the wrong fields. An Absent field is
     * left out of the serialized input, which differs from sending an explicit null.
     */
    fun createDefaultFeedContext(): RecommendationsContext {
        // Fields that are not set are left absent
        return RecommendationsContext(
            Optional.present(buildConfig.versionName),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.present(PLATFORM_ANDROID),
            Optional.Absent,
            Optional.present(targetingParamsProvider.getModel()),
            Optional.present(targetingParamsProvider.getOsVersion()),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.present(PLATFORM_ANDROID),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.present(userAgentHolder.userAgent),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent
        )
    }

    companion object {
        /**
         * The same value fills two separate positions of the context, 11 and 27.
         */
        private const val PLATFORM_ANDROID = "android"
    }
}
