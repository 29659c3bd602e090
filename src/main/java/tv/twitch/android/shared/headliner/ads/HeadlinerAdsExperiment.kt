/*
 * Decides from the ADS_HEADLINER experiment group whether headliner ads are shown and whether they
 * sit at the top of the Following page. The group string is read once, lazily, and mapped to a
 * variant. The in-header experiment variant also requires the IP-derived country code to be the
 * US.
 */
package tv.twitch.android.shared.headliner.ads

import java.util.Locale

import javax.inject.Inject

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.HeadlinerAdsExperimentVariants
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider

class HeadlinerAdsExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val fusedLocaleProvider: FusedLocaleProvider
) {
    /**
     * IN_HEADER_EXPERIMENT depends on the country, global release and BELOW_STORIES are always on,
     * and a null or any other variant is off.
     */
    public fun isExperimentActive(): Boolean {
        return when (variant) {
            HeadlinerAdsExperimentVariants.IN_HEADER_EXPERIMENT -> isUserInUS()
            HeadlinerAdsExperimentVariants.IN_HEADER_GLOBAL_RELEASE, HeadlinerAdsExperimentVariants.BELOW_STORIES -> true
            else -> false
        }
    }

    public fun isExperimentOnForTopOfFollowing(): Boolean {
        return variant == HeadlinerAdsExperimentVariants.IN_HEADER_EXPERIMENT || variant == HeadlinerAdsExperimentVariants.IN_HEADER_GLOBAL_RELEASE
    }

    private fun isUserInUS(): Boolean {
        // Lowercasing with Locale.ROOT lets both "US" and "us" match whatever the device locale
        // is.
        return fusedLocaleProvider.getCountryCodeFromIp().lowercase(Locale.ROOT) == "us"
    }

    /**
     * Cached on first access, so this instance never reads the experiment group again.
     */
    private val variant: HeadlinerAdsExperimentVariants? by lazy {
        HeadlinerAdsExperimentVariants.Companion.fromStr(experimentHelper.getGroupForExperiment(Experiment.ADS_HEADLINER))
    }
}
