/*
 * Decides whether Mobile Shield logging is on, and at which level, by combining a country
 * allow-list from SavantValueProvider with the device's group in the MOBILE_SHIELD_LOGGING
 * experiment.
 */
package tv.twitch.android.shared.login.components

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider

/**
 * When enabled, this experiment selects the log level for Mobile Shield logging.
 */
class NorvoMexLoggingExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val fusedLocaleProvider: FusedLocaleProvider,
    private val savantValueProvider: SavantValueProvider
) {

    private val isLocaleAllowed: Boolean
        get() {
            // Re-evaluated on every read. An "all" entry in the allow-list admits every country;
            // otherwise the IP-derived country must appear in it.
            val countries = listOf("all", fusedLocaleProvider.countryCodeFromIp)
            return countries.any { country -> savantValueProvider.getNorvoMexLoggingCountries().contains(country) }
        }

    fun getLogLevelIfEnabled(): Int? {
        if (!isLocaleAllowed) return null
        // Returns null if the locale check fails or the group is unrecognised. Otherwise, for
        // example, an allowed country in group "INFO" yields 8.
        return when (experimentHelper.getGroupForExperiment(Experiment.MOBILE_SHIELD_LOGGING)) {
            "VERBOSE" -> 16
            "INFO" -> 8
            "ERROR" -> 2
            "WARNING" -> 4
            else -> null
        }
    }

    companion object
}
