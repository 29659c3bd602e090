package tv.twitch.android.shared.bits.models

import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.shared.bits.meow.component.bundle.BitsBundleAnnotationType

/**
 * A store-bought bundle of the purchase sheet; the annotation is set in place when the list is
 * ranked (for you, popular, best value), null for none.
 */
class MeowIapBundleViewModel(
    val iapBundleModel: IapBundleModel,
    var annotationType: BitsBundleAnnotationType?
)
