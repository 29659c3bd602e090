/*
 * Pairs a Pbyp preflight message with a flag for whether Pbyp is enabled.
 */
package tv.twitch.android.models.ads

data class PbypMidrollRequest(
    val container: PbypPreflightMessage,
    val isPbypEnabled: Boolean
)
