/*
 * Builds the view model for one in-app Bits bundle. It pairs the bundle with cheer images for its
 * bits amount, taken from the channel's cached cheermotes, and with a discount measured against
 * the previous bundle. A missing cheermote helper gives an empty image list, and a null previous
 * bundle gives a discount of 0.
 */
package tv.twitch.android.shared.bits.billing

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.bits.models.IapBundleViewModel
import tv.twitch.android.shared.bits.util.getPrice

class BitsIapBundleViewModelFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val cheermotesProvider: CheermotesProvider
) {
    fun create(
            channelId: Int,
            iapBundle: IapBundleModel,
            previousIapBundle: IapBundleModel?,
            isNewLabelEnabled : Boolean,
            clickListener: (IapBundleViewModel) -> Unit
    ): IapBundleViewModel {
        val defaultImageList = listOf<String>()
        val helper = cheermotesProvider.getCachedCheermotesHelper(channelId)

        val imageList = helper?.getCheerImageUrlsForAmount("cheer", iapBundle.product.bitsAmount, activity)?: defaultImageList
        val discountPercentage = if(previousIapBundle != null) {
            calculateDiscountPercentage(previousIapBundle, iapBundle)
        } else {
            0
        }

        return IapBundleViewModel(iapBundle, imageList, discountPercentage, isNewLabelEnabled, clickListener)
    }

    /**
     * Compares bits per price unit of the two bundles. For example, 100 bits at 140 against 500
     * bits at 600 gives 0.714 and 0.833, a ratio of 0.857, so (1 - 0.857) * 100 = 14.28, which
     * truncates to 14. A worse rate gives a negative value.
     */
    private fun calculateDiscountPercentage(previousIapBundle: IapBundleModel, iapBundle: IapBundleModel) : Int {
        val previousPrice = previousIapBundle.getPrice()
        val currentPrice = iapBundle.getPrice()
        return if(previousPrice > 0 && currentPrice > 0 && iapBundle.bitsAmount > 0) {
            val previousPricePerBit = previousIapBundle.bitsAmount.toFloat() / previousPrice
            val currentPricePerBit = iapBundle.bitsAmount.toFloat() / currentPrice
            ((1f - (previousPricePerBit / currentPricePerBit)) * 100).toInt()
        } else {
            0
        }
    }
}
