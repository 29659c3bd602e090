/*
 * Contract exposing a single flag for whether combined chat is enabled.
 */
package tv.twitch.android.provider.experiments.helpers

interface CombinedChatExperiment {
    val isEnabled: Boolean
}
