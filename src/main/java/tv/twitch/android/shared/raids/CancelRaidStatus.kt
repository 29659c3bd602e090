/*
 * Outcomes of a raid cancellation, as returned by IRaidsApi.cancelRaid.
 */
package tv.twitch.android.shared.raids

enum class CancelRaidStatus {
    NO_ACTIVE_RAID, INVALID_CHANNEL, UNKNOWN, SUCCESS
}
