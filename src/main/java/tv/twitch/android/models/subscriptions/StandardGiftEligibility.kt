/*
 * Parcelable gift eligibility. It defaults to no product and not eligible, and canReceiveGift is
 * mutable.
 */
package tv.twitch.android.models.subscriptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StandardGiftEligibility(
    val eligibleProductId: String? = null,
    var canReceiveGift: Boolean = false
) : Parcelable
