/*
 * Shows the pending cheer as being submitted, handing the channel display name, the chatBitsList
 * model and the cheermotes helper to the spending info view delegate.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.PendingCheerModel

internal class WarnUserOfTransactionAction(
    private val channelDisplayName: String,
    private val chatBitsList: PendingCheerModel,
    private val cheermotesHelper: CheermotesHelper
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.showSubmittingPendingCheer(
            channelDisplayName,
            chatBitsList,
            cheermotesHelper
        )
    }
}
