/*
 * Plain class rather than a data class, so instances compare by identity and get no copy method.
 * The annotation type may be null, and the other fields are independent booleans.
 */
package tv.twitch.android.shared.bits.meow.component.bundle

import tv.twitch.android.shared.bits.models.MeowIapBundleViewModel

class BitsBundleUiModel(
    val bitsBundleModel: MeowIapBundleViewModel,
    val bitsBundleAnnotationType: BitsBundleAnnotationType?,
    val horizontal: Boolean,
    val allowAnimations: Boolean,
    val isBeingPurchased: Boolean,
    val disabled: Boolean
)
