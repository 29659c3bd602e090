/*
 * Describes one schedule segment together with its creator's display, login, colour and image
 * data.
 */
package tv.twitch.android.shared.schedule.pub

import java.util.UUID

import tv.twitch.android.models.profile.ScheduleSegmentItem

data class ScheduleDetailResponse(
    val profileScheduleItem: ScheduleSegmentItem,
    val profileImageUrl: String?,
    val displayName: String,
    val login: String,
    val creatorColorInt: Int?,
    private val creatorId: String,
    val trackingId: String = UUID.randomUUID().toString(),
)
