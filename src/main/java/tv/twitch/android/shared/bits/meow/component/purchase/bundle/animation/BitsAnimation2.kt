/*
 * Renders the bits_bundle_350 Lottie animation, swapping its star, bundle and speed-line images
 * for bitmaps loaded from asset paths. The remembered bitmaps become IMAGE dynamic properties
 * matched by layer name. The resulting property set is passed, with the modifier and content
 * scale, to LottieAnimationHelper, which draws the composition.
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
fun BitsAnimation2(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    val starsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_03_19.png")
    // This bitmap and the "350 Bits Bundle.png" key are what make this animation differ from the
    // other numbered ones, along with the raw resource below.
    val bitsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/BitsAssets/bits_bundle_350.png")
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
            keyPath = arrayOf("350 Bits Bundle.png"),
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = speedLinesBitmap,
            keyPath = arrayOf("Sprites - Speed Lines 01-100.png"),
        ),
    )

    // The raw resource id, the bundle asset path and the bundle keyPath all have to refer to the
    // same animation, or the bundle image override will target a layer that is not there.
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.bits_bundle_350,
        dynamicProperties = dynamicProperties,
        contentScale = scale,
    )
}
