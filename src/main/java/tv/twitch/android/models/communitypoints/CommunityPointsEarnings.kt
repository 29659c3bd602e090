/*
 * Parcelable, mutable holder for a list of earn-type items and a subscriber multiplier, which
 * defaults to 0.0.
 */
package tv.twitch.android.models.communitypoints

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityPointsEarnings(
    var gainItemModels: MutableList<EarnTypeItemModel> = mutableListOf(),
    var subscriberMultiplier: Double = 0.0
) : Parcelable
