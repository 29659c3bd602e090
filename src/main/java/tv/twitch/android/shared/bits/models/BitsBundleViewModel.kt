package tv.twitch.android.shared.bits.models

import tv.twitch.android.models.bits.IapBundleModel

/**
 * A bits bundle row of the purchase list.
 */
sealed class BitsBundleViewModel

/**
 * A store-bought bundle with the cheermote images shown for its amount and its discount against
 * the previous bundle (0 shows no discount).
 */
class IapBundleViewModel(
    val bundleModel: IapBundleModel,
    val cheermoteImageUrls: List<String>,
    val discountPercent: Int,
    val isNewLabelEnabled: Boolean,
    val clickListener: (IapBundleViewModel) -> Unit
) : BitsBundleViewModel()
