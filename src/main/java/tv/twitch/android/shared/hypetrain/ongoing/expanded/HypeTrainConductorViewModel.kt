/*
 * A conductor's names, contribution count and badge URL, all nullable.
 */
package tv.twitch.android.shared.hypetrain.ongoing.expanded

data class HypeTrainConductorViewModel(
    val userName: String?,
    val displayName: String?,
    val contributions: Int?,
    val badgeUrl: String?
)
