/*
 * A user's drop-in request to a host, with its status.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

data class DropInRequest(
        val hostId: String,
        @Suppress("unused")
        val userId: String,
        val requestStatus: DropInRequestStatus,
) {
    /**
     * True only while the status is Pending and hostId equals channelId.
     */
    fun isPendingForChannel(channelId: String): Boolean {
        return requestStatus == DropInRequestStatus.Pending && hostId == channelId
    }
}
