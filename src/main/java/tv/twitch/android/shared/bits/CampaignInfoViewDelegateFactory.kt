/*
 * Supplies a BitsCampaignInfoViewDelegate on demand, created hidden inside the BitsViewDelegate's
 * info container; every invoke repeats that creation call.
 */
package tv.twitch.android.shared.bits

import android.content.Context
import tv.twitch.android.shared.bits.infopanel.BitsCampaignInfoViewDelegate

internal class CampaignInfoViewDelegateFactory(
    private val context: Context,
    private val bitsViewDelegate: BitsViewDelegate
) : () -> BitsCampaignInfoViewDelegate {
    override fun invoke(): BitsCampaignInfoViewDelegate {
        return BitsCampaignInfoViewDelegate.createHiddenAndAddToContainer(
            context,
            bitsViewDelegate.bitsInfoViewDelegateContainer
        )
    }
}
