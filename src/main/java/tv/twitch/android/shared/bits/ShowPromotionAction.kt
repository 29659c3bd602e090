/*
 * Binds an IAP bundle promotion, with its learn-more and buy-button callbacks, to the promo info
 * view it is invoked with. Orientation is checked at invoke time against that view's context,
 * using isLandscapeMode rather than the phone-specific check the campaign action uses.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.shared.bits.infopanel.BitsPromoInfoViewDelegate

internal class ShowPromotionAction(
    private val iapBundleModel: IapBundleModel,
    private val learnMoreClickListener: () -> Unit,
    private val buyButtonClickAction: (StringResource) -> Unit,
    private val bitsViewDelegate: BitsViewDelegate
) : (BitsPromoInfoViewDelegate) -> Unit {
    override fun invoke(promoInfoViewDelegate: BitsPromoInfoViewDelegate) {
        promoInfoViewDelegate.bindPromotion(
            iapBundleModel,
            learnMoreClickListener,
            buyButtonClickAction,
            bitsViewDelegate.experience.isLandscapeMode(promoInfoViewDelegate.context)
        )
    }
}
