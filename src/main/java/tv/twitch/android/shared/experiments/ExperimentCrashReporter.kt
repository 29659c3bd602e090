/*
 * Attaches experiment assignments to crash reports. Experiments with more than one variant group
 * get their own key holding the group name. The rest are packed into one flag string per
 * experiment kind, with one character per enum constant indexed by ordinal. Each character starts
 * as '_' and becomes '1' for the on group or '0' otherwise, and the string is re-sent only when a
 * character changes.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.provider.experiments.ChannelExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.IExperiment

/**
 * A class to add experiment groups to crash reporting. Adds an entry for each experiment
 * being tested with the corresponding key as well as keys grouping all active experiments.
 */
class ExperimentCrashReporter(
    private val crashReporter: CrashReporterUtil,
    private val experimentFlags: CharArray = CharArray(Experiment.values().size) { '_' },
    private val channelExperimentFlags: CharArray = CharArray(ChannelExperiment.values().size) { '_' }
) {
    @Inject
    constructor(crashReporterUtil: CrashReporterUtil) : this(crashReporter = crashReporterUtil)

    private fun getFlagIndex(experiment: IExperiment?): Int? {
        return when (experiment) {
            is Experiment -> experiment.ordinal
            is ChannelExperiment -> experiment.ordinal
            else -> null
        }
    }

    private fun getTrackingKeyAndFlags(experiment: IExperiment?): Pair<String, CharArray>? {
        return when (experiment) {
            is Experiment -> "experiments" to experimentFlags
            is ChannelExperiment -> "channel_experiments" to channelExperimentFlags
            else -> null
        }
    }

    private fun updateAndReportTrackingFlags(experiment: IExperiment, value: String) {
        getTrackingKeyAndFlags(experiment)?.let { (key, flags) ->
            if (flags.size > 256 && BuildConfigUtil.isDebugConfigEnabled()) {
                // Only in debug builds, an enum with more than 256 constants throws here instead
                // of reporting.
                throw RuntimeException("Too many experiments with tracking key $key. Remove unused ones! ")
            }
            val treatment = if (value == experiment.onGroup) 1 else 0
            // Adding the char code of '0' turns 1 into '1' and 0 into '0'; for example, a value
            // equal to onGroup sets the flag at that ordinal to '1'.
            val actualValue = treatment + '0'.code
            getFlagIndex(experiment)?.let { flagIndex ->
                if (flags[flagIndex].code != actualValue) {
                    flags[flagIndex] = actualValue.toChar()
                    crashReporter.setString(key, String(flags))
                }
            }
        }
    }

    fun reportExperimentTreatment(experiment: IExperiment, treatmentGroup: String) {
        if (experiment.variantGroups.size > 1) {
            crashReporter.setString("exp_${experiment.displayName}", treatmentGroup)
        } else {
            updateAndReportTrackingFlags(experiment, treatmentGroup)
        }
    }

    companion object
}
