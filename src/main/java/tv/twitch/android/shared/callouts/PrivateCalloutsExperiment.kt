/*
 * Answers gating questions for private callouts without keeping any state of its own. Two calls
 * report binary experiment membership through ExperimentHelper, and one reads settings and screen
 * orientation each time it is called.
 */
package tv.twitch.android.shared.callouts

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.preferences.AppSettingsManager

class PrivateCalloutsExperiment @Inject constructor(
    private val activity: FragmentActivity,
    private val experimentHelper: ExperimentHelper,
    private val experience: Experience,
    private val appSettingsManager: AppSettingsManager,
) {
    fun allowCommunityMomentsPrivateCallouts(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.COMMUNITY_MOMENTS)
    }

    fun allowPrivateCalloutsFromDART(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PRIVATE_CALLOUTS_DART)
    }

    /**
     * Is true only when do-not-disturb is on and the activity is in landscape; if either is off,
     * callouts are not prevented.
     */
    fun shouldPreventCallout(): Boolean {
        return appSettingsManager.doNotDisturbEnabled && experience.isLandscapeMode(activity)
    }
}
