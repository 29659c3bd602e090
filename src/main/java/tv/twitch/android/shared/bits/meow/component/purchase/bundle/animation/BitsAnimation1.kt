/*
 * Plays the Lottie animation in raw resource bits_bundle_95 and replaces three of its images with
 * bitmaps read from the app's assets. Each bitmap is remembered, wrapped in an IMAGE dynamic
 * property tied to a layer name, and the combined set goes to LottieAnimationHelper with the
 * caller's modifier and scale.
 */
package tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.meow.animation.LottieAnimationHelper
import tv.twitch.android.shared.meow.animation.rememberBitmapFromAssets

@Composable
fun BitsAnimation1(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    val starsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_03_19.png")
    // Only this bundle bitmap, its keyPath and the raw resource id differ between the numbered
    // animations; the stars and speed-line sprites are the same in each.
    val bitsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/BitsAssets/bits_bundle_95.png")
    val speedLinesBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_speed_lines_01_100.png")

    // Each keyPath string has to match a layer name in the animation JSON exactly for its bitmap
    // to take effect, so renaming a layer means updating the string here.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starsBitmap,
            keyPath = arrayOf("Sprites - Stars 03-19.png"),
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = bitsBitmap,
            keyPath = arrayOf("95 Bits Bundle.png"),
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = speedLinesBitmap,
            keyPath = arrayOf("Sprites - Speed Lines 01-100.png"),
        ),
    )

    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.bits_bundle_95,
        dynamicProperties = dynamicProperties,
        contentScale = scale,
    )
}
