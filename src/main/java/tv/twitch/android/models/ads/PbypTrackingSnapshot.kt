/*
 * Holds tracking values in one immutable record, and any field may be null.
 */
package tv.twitch.android.models.ads

data class PbypTrackingSnapshot(val isPlayerMuted: Boolean?, val pbypPlayerPlaySessionId: String?, val pbypPlayerLatency: Long?, val commercialId: String?, val gameId: String?)
