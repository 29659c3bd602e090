/*
 * The four outcomes a community points claim can report.
 */
package tv.twitch.android.models.communitypoints

enum class ClaimCommunityPointsStatus {
    NOT_FOUND,
    FORBIDDEN,
    UNKNOWN,
    SUCCESS
}
