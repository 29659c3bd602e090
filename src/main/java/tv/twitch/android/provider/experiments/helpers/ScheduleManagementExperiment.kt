/*
 * Reports whether schedule management is active.
 */
package tv.twitch.android.provider.experiments.helpers

interface ScheduleManagementExperiment {
    fun isActive(): Boolean
}
