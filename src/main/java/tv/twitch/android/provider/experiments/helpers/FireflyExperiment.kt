/*
 * Exposes flags for Firefly, its tablet support and the following-ingress redesign.
 */
package tv.twitch.android.provider.experiments.helpers

interface FireflyExperiment {
    val isEnabled: Boolean

    val isEnabledForTablets: Boolean

    val isFollowingIngressRedesignEnabled: Boolean
}
