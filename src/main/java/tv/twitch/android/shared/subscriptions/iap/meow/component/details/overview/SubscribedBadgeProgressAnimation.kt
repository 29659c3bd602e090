/*
 * Plays the subscribed badge progress Lottie animation at full width and swaps two of its image
 * layers for badge bitmaps. Both defaults are loaded from the same bundled asset. They are
 * replaced only when the caller passes exactly two bitmaps, and the chosen pair is bound to the
 * animation's placeholder image key paths.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import tv.twitch.android.shared.meow.animation.LottieAnimationHelper
import tv.twitch.android.shared.meow.animation.rememberBitmapFromAssets
import tv.twitch.android.shared.subscriptions.R

@Composable
fun SubscribedBadgeProgressAnimation(badgeBitmaps: List<Bitmap>) {
    val badge1Bitmap =
        rememberBitmapFromAssets(assetFilePath = "Images/BadgeAssets/star3.png")
    val badge2Bitmap =
        rememberBitmapFromAssets(assetFilePath = "Images/BadgeAssets/star3.png")
    var tempBitmap1: Bitmap? = badge1Bitmap
    var tempBitmap2: Bitmap? = badge2Bitmap

    // An empty, single or longer list keeps both asset bitmaps.
    if (badgeBitmaps.isNotEmpty() && badgeBitmaps.size == 2) {
        tempBitmap2 = badgeBitmaps[1]
        tempBitmap1 = badgeBitmaps[0]
    }
    // Element 0 fills the "Sub Badge 2 Placeholder.png" layer and element 1 fills "Sub Badge 1
    // Placeholder.png".
    val lottieDynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(property = LottieProperty.IMAGE, value = tempBitmap1, keyPath = *arrayOf("Sub Badge 2 Placeholder.png")),
        rememberLottieDynamicProperty(property = LottieProperty.IMAGE, value = tempBitmap2, keyPath = *arrayOf("Sub Badge 1 Placeholder.png")),
    )
    LottieAnimationHelper(
        modifier = Modifier.fillMaxWidth(),
        jsonResId = R.raw.subscribed_badge_progress,
        dynamicProperties = lottieDynamicProperties
    )
}
