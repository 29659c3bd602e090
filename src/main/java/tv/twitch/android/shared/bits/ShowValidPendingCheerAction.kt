/*
 * Shows a valid pending cheer on the spending info view, passing the stored chatBitsList model and
 * cheermotes helper straight through.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.PendingCheerModel

internal class ShowValidPendingCheerAction(
    private val chatBitsList: PendingCheerModel,
    private val helper: CheermotesHelper
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.showValidPendingCheer(chatBitsList, helper)
    }
}
