/*
 * Exposes the subscriber badge experiment flag and its current variant, which may be null.
 */
package tv.twitch.android.provider.experiments.helpers

interface SubscriberBadgeExperiment {
    val isExperimentEnabled: Boolean
    val currentExperimentVariant: SubscriberBadgeExperimentVariant?
}
