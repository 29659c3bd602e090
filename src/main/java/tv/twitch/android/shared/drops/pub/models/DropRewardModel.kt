/*
 * Describes an awarded drop reward; accountLinkUrl is nullable, so a reward may have no link.
 */
package tv.twitch.android.shared.drops.pub.models

import java.util.Date

data class DropRewardModel(
    val dropName: String,
    val benefitId: String,
    val gameName: String,
    val imageUrl: String,
    val lastAwardedAt: Date,
    val totalCount: Int,
    val isConnected: Boolean,
    val accountLinkUrl: String?
)
