package tv.twitch.android.shared.experiments

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.provider.experiments.IExperiment
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider

@Singleton
class LocaleRestrictedExperimentCache @Inject constructor(
    private val fusedLocaleProvider: FusedLocaleProvider
) {

    /**
     * Concurrent map, because updates and lookups can happen on different threads.
     */
    private val experimentToEnabledLocales = ConcurrentHashMap<IExperiment, Set<String>>()

    /**
     * Checks if an experiment is restricted to only be available in a specific locale.
     * Based on the country code derived from the user's IP.
     *
     * @return true if a set of restricted countries was found and the current country code is included
     * @return false if a set of restricted countries was found, but the current country code is not included
     * @return null if no restricted locales for the experiment are available
     *
     */
    fun isLocaleRestricted(experiment: IExperiment): Boolean? {
        return experimentToEnabledLocales[experiment]?.contains(
            fusedLocaleProvider.getCountryCodeFromIp()
        )
    }


    /**
     * Only an explicit false ignores the experiment; null (no restriction known) keeps it active.
     */
    fun shouldIgnoreExperimentBecauseNotInTargetLocale(experiment: IExperiment) =
        isLocaleRestricted(experiment) == false


    /**
     * Replaces any earlier set. An empty set makes isLocaleRestricted false, so the experiment is
     * ignored in every country.
     */
    fun updateEnabledLocales(experiment: IExperiment, enabledLocales: Set<String>) {
        experimentToEnabledLocales[experiment] = enabledLocales
    }
}
