/*
 * Maps the KASADA_TIMEOUT experiment group to a timeout in milliseconds, recomputed on every read;
 * any unknown group falls back to 15000, the same as control.
 */
package tv.twitch.android.network.retrofit

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider

class NorvoMexInterceptorTimeoutExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider
) {
    val timeoutInMs: Int
        get() = when(experimentHelper.getGroupForExperiment(Experiment.KASADA_TIMEOUT)) {
            "control" -> 15000
            "active_30s_19.7" -> 30000
            "active_90s_19.7" -> 90000
            "active_savant_19.7" -> {
                // This value is used as given; NorvoMexForwardingInterceptor raises anything below
                // 5000 to 5000.
                savantValueProvider.getNorvoMexSDKTimeoutMs()
            }
            else -> 15000
        }
}
