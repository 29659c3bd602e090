/*
 * Pairs a progress value and its goal with the current level and a flag for whether that level is
 * final.
 */
package tv.twitch.android.shared.hypetrain.model

data class ProgressViewModel(
    val progress: Int,
    val goal: Int,
    val currentLevel: Int,
    val isFinalLevel: Boolean
)
