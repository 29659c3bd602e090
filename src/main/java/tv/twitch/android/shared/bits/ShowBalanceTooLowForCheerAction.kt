/*
 * Holds the message and the needed and pending bit counts for a balance-too-low state, and passes
 * them, with the helper, unchanged to the spending info view delegate.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.shared.bits.cheermote.CheermotesHelper

internal class ShowBalanceTooLowForCheerAction(
    private val errorMessage: String,
    private val numBitsNeededToCheer: Int,
    private val numBitsPendingCheer: Int,
    private val helper: CheermotesHelper
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.showBalanceTooLowForCheer(
            errorMessage,
            numBitsNeededToCheer,
            numBitsPendingCheer,
            helper
        )
    }
}
