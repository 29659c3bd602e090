/*
 * Groups a channel and target user with ban, timeout and warning details, any of which may be
 * null.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

data class StrikeStatusDetails(
    val channel: Channel,
    val targetUser: User,
    val ban: BanDetails?,
    val timeout: TimeoutDetails?,
    val warning: WarningDetails?
)
