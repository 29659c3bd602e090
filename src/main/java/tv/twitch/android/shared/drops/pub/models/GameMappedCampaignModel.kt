/*
 * Groups one game's drop campaigns with its name, box art, status and dates; only lastEndAt can be
 * reassigned.
 */
package tv.twitch.android.shared.drops.pub.models

import java.util.Date

data class GameMappedCampaignModel(
    private val gameId: String,
    val gameName: String,
    val boxArtUrl: String,
    val ownerName: String?,
    val firstStartAt: Date,
    val status: DropsCampaignStatus,
    var lastEndAt: Date,
    val campaigns: List<UserDropCampaignModel>,
)
