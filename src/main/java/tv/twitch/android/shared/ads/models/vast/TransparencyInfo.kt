/*
 * An Extensions subtype holding a version, advertiser and campaign IDs, and selection signals.
 */
package tv.twitch.android.shared.ads.models.vast

data class TransparencyInfo(
    val version: Int?,
    val advertiserId: String?,
    val campaignId: String?,
    val selectionSignals: SelectionSignals?
) : Extensions()
