/*
 * Wraps the injected experiment helper for display-ad checks; both banner and left-third checks
 * return false without consulting it.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentHelper

class DisplayAdsExperimentHelper @Inject constructor(private val experimentHelper: ExperimentHelper) {
    fun areBannerDisplayAdsEnabled(): Boolean = false

    fun areLeftThirdDisplayAdsEnabled(): Boolean = false
}
