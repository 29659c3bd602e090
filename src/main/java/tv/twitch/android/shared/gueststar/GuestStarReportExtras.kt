/*
 * Bundles a guest star session's host channel id, session id and guest ids for a user report. It
 * exposes them both as report query parameters and as guest star content metadata.
 */
package tv.twitch.android.shared.gueststar

import kotlinx.parcelize.Parcelize
import tv.twitch.android.shared.report.pub.ReportQueryParameter
import tv.twitch.android.shared.report.pub.UserReportExtras
import tv.twitch.android.shared.report.pub.UserReportModel

@Parcelize
data class GuestStarReportExtras(
    private val hostChannelId: String,
    private val sessionId: String,
    private val guestUserIds: List<String>
) : UserReportExtras {

    override val queryParameters: List<ReportQueryParameter>
        get() {
            // Host and session parameters always come first, whatever the guest list holds.
            val sessionParams = listOf(
                ReportQueryParameter(GUEST_STAR_HOST_CHANNEL_ID, hostChannelId),
                ReportQueryParameter(GUEST_STAR_SESSION_ID, sessionId)
            )
            // Each guest id becomes its own parameter under the same key. For example, ["a", "b"]
            // yields four parameters in total, and an empty list yields only the two session ones.
            val guestParams = guestUserIds.map { ReportQueryParameter(GUEST_STAR_GUEST_IDS, it) }
            return sessionParams + guestParams
        }

    override val contentMetadata: UserReportModel.ReportCapacitorStateContentMetadata
        get() = UserReportModel.ReportCapacitorStateContentMetadata(
            guestStarMetadata = UserReportModel.GuestStarMetadata(
                guestUserIds,
                hostChannelId,
                sessionId
            )
        )

    companion object {
        private const val GUEST_STAR_HOST_CHANNEL_ID = "guest-star-host-channel-id"
        private const val GUEST_STAR_SESSION_ID = "guest-star-session-id"
        private const val GUEST_STAR_GUEST_IDS = "guest-star-guest-ids"
    }
}
