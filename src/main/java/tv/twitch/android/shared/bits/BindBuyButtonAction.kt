/*
 * Implements the function type it extends, so a buy-button label, promo flag and click callback
 * can be applied to any BitsSpendingInfoViewDelegate it receives.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.core.strings.StringResource

internal class BindBuyButtonAction(
    private val label: StringResource,
    private val isPromo: Boolean,
    private val onClickAction: () -> Unit
) : (BitsSpendingInfoViewDelegate) -> Unit {
    override fun invoke(spendingInfoViewDelegate: BitsSpendingInfoViewDelegate) {
        spendingInfoViewDelegate.bindBuyButton(label, isPromo, onClickAction)
    }
}
