/*
 * Draws the bits_bundle_1050 Lottie animation, replacing three of its images with bitmaps read
 * from the app's assets. Bitmaps are loaded and remembered first. Each is then bound to a layer
 * name as an IMAGE dynamic property, and the resulting set goes to LottieAnimationHelper together
 * with the modifier and content scale.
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
fun BitsAnimation4(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    val starsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_03_19.png")
    // Only the bundle bitmap, its "1050 Bits Bundle.png" key and the raw resource id tell this
    // animation apart from the other numbered ones.
    val bitsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/BitsAssets/bits_bundle_1050.png")
    val speedLinesBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_speed_lines_01_100.png")

    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starsBitmap,
            keyPath = arrayOf("Sprites - Stars 03-19.png"),
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = bitsBitmap,
            keyPath = arrayOf("1050 Bits Bundle.png"),
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = speedLinesBitmap,
            keyPath = arrayOf("Sprites - Speed Lines 01-100.png"),
        ),
    )

    // ContentScale.Fit is the default, so the whole composition stays inside the bounds the
    // modifier gives unless a caller asks for another scale.
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.bits_bundle_1050,
        dynamicProperties = dynamicProperties,
        contentScale = scale,
    )
}
