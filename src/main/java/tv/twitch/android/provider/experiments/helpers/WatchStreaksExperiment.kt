/*
 * Declares two boolean switches that implementations supply for watch streak behavior.
 */
package tv.twitch.android.provider.experiments.helpers

interface WatchStreaksExperiment {
    fun getViewerExperienceEnabled(): Boolean
    fun getBypassTcpExperimentCheck(): Boolean
}
