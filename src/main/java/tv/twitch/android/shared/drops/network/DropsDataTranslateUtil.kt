/*
 * Turns a drop instance's eligibility or claim status into the DropItemChange that callers act on,
 * stamping time windows from the current clock.
 */
package tv.twitch.android.shared.drops.network

import tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus
import tv.twitch.android.shared.drops.pub.models.DropItemChange

object DropsDataTranslateUtil {

    @JvmStatic
    fun translateVerifyEligibilityStatus(
        dropObjectId: String,
        dropInstanceId: String,
        status: DropInstanceEligibilityStatus,
        claimSecondsRemaining: Int,
        campaignId: String,
    ): DropItemChange {
        // The clock is read once so that the deadline and the timestamp in each result share the
        // same instant.
        val currentTimeMillis = System.currentTimeMillis()
        return when (status) {
            DropInstanceEligibilityStatus.ELIGIBLE_FOR_ALL, DropInstanceEligibilityStatus.LIMITED -> {
                // The deadline is now plus the remaining claim time; the 1000L keeps the product
                // Long, so 90 seconds adds 90000 ms without Int overflow.
                DropItemChange.Claimable(
                    dropObjectId,
                    dropInstanceId,
                    currentTimeMillis + claimSecondsRemaining * 1000L,
                    currentTimeMillis,
                    campaignId
                )
            }
            DropInstanceEligibilityStatus.ENTITLEMENT_LIMIT_REACHED -> {
                // check again after 30 seconds
                DropItemChange.NoNewAvailable(
                    dropObjectId,
                    currentTimeMillis + 30000L,
                    currentTimeMillis,
                    campaignId
                )
            }
            else -> {
                // Any other status, such as already claimed, expired or unknown, dismisses the
                // drop.
                DropItemChange.Dismissed(dropObjectId, campaignId = campaignId)
            }
        }
    }

    @JvmStatic
    fun translateClaimStatus(
        dropObjectId: String,
        dropInstanceId: String,
        status: DropInstanceEligibilityStatus,
        claimSupported: Boolean,
        campaignId: String
    ): DropItemChange = when (status) {
        DropInstanceEligibilityStatus.ELIGIBLE_FOR_ALL, DropInstanceEligibilityStatus.LIMITED -> {
            // Only the two eligible statuses count as a successful claim; claimSupported is passed
            // through untouched.
            DropItemChange.Claimed(dropObjectId, dropInstanceId, claimSupported, campaignId)
        }
        else -> {
            DropItemChange.Dismissed(dropObjectId, campaignId = campaignId)
        }
    }
}
