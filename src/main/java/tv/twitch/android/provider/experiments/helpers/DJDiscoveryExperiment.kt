/*
 * Contract with two checks: whether the feature is on and whether the eligibility check is on.
 */
package tv.twitch.android.provider.experiments.helpers

interface DJDiscoveryExperiment {

    fun isEnabled(): Boolean

    fun isEligibilityCheckEnabled(): Boolean
}
