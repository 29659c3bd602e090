/*
 * Supplies a BitsPromoInfoViewDelegate on demand, created hidden inside the BitsViewDelegate's
 * info container; every invoke repeats that creation call.
 */
package tv.twitch.android.shared.bits

import android.content.Context
import tv.twitch.android.shared.bits.infopanel.BitsPromoInfoViewDelegate

internal class PromoInfoViewDelegateFactory(
    private val context: Context,
    private val bitsViewDelegate: BitsViewDelegate
) : () -> BitsPromoInfoViewDelegate {
    override fun invoke(): BitsPromoInfoViewDelegate {
        return BitsPromoInfoViewDelegate.createHiddenAndAddToContainer(
            context,
            bitsViewDelegate.bitsInfoViewDelegateContainer
        )
    }
}
