/*
 * Lists the statuses a drops campaign can take, six in all.
 */
package tv.twitch.android.shared.drops.pub.models

enum class DropsCampaignStatus {
    ACTIVE,
    EXPIRED,
    TEST,
    UPCOMING,
    DISABLED,
    UNKNOWN
}
