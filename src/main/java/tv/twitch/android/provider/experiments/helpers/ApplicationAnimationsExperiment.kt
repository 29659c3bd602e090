/*
 * Contract exposing a control-group flag, flags for which animation kinds are disabled, and
 * whether animation logging is on.
 */
package tv.twitch.android.provider.experiments.helpers

interface ApplicationAnimationsExperiment {
    val isInControlGroup: Boolean
    val isFadeAnimationDisabled: Boolean
    val isTheatreChildrenAnimationDisabled: Boolean
    val isRootAnimationDisabled: Boolean
    val areAllAnimationsDisabled: Boolean
    val isAnimationLogEnabled: Boolean
}
