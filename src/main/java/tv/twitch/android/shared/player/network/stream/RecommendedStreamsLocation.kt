/*
 * Places recommended streams can be requested for, each with its string.
 */
package tv.twitch.android.shared.player.network.stream

enum class RecommendedStreamsLocation(val locationString: String) {
    FOLLOWING_PAGE("FOLLOWING_PAGE"),
    ONBOARDING("ONBOARDING")
}
