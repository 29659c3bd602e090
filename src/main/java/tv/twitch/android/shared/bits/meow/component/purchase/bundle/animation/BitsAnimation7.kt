/*
 * Shows one Lottie animation from a raw JSON resource with three of its images replaced by asset
 * bitmaps. Each bitmap is linked by an IMAGE dynamic property to the matching image name in the
 * JSON. The resulting property set is passed with the resource into LottieAnimationHelper. The
 * sparkle and speed-line assets are common to the sibling animations, while the bundle bitmap, its
 * name and R.raw.bits_bundle_11500 are unique to this one.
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

/**
 * The caller's modifier and contentScale are handed unchanged to LottieAnimationHelper, and Fit is
 * used unless overridden.
 */
@Composable
fun BitsAnimation7(modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // Load the replacement images from the assets folder
    val sparkleImage = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_03_19.png")
    // Linked to "11500 Bits Bundle.png" and R.raw.bits_bundle_11500. If the name stops matching
    // the JSON, the animation shows its own image instead of this bitmap.
    val glassImage = rememberBitmapFromAssets(assetFilePath = "Images/BitsAssets/bits_bundle_11500.png")
    val lineImage = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_speed_lines_01_100.png")

    // Dynamic image properties to match specific name
    val dynamicProperties =
        rememberLottieDynamicProperties(
            // Set images based on their original names
            rememberLottieDynamicProperty(LottieProperty.IMAGE, sparkleImage, "Sprites - Stars 03-19.png"),
            rememberLottieDynamicProperty(LottieProperty.IMAGE, glassImage, "11500 Bits Bundle.png"),
            rememberLottieDynamicProperty(LottieProperty.IMAGE, lineImage, "Sprites - Speed Lines 01-100.png"),
        )

    // Create the Lottie animator composable
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.bits_bundle_11500,
        dynamicProperties = dynamicProperties,
        contentScale = contentScale,
    )
}
