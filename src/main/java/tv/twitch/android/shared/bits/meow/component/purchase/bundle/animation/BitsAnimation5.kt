/*
 * Plays one Lottie animation from a raw JSON resource and swaps three of its images for bitmaps
 * read from app assets. Each bitmap is tied by an IMAGE dynamic property to the name its image
 * carries inside the JSON, and the set of properties goes to LottieAnimationHelper along with the
 * resource. The star sprite and speed-line assets are shared with the other numbered animations.
 * Only the bundle image, its name and the JSON resource differ.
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
 * Both parameters pass unchanged to LottieAnimationHelper, with ContentScale.Fit as the default
 * scaling.
 */
@Composable
fun BitsAnimation5(modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // Load the replacement images from the assets folder
    val sparkleImage = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_03_19.png")
    // This asset path, the name "2550 Bits Bundle.png" and R.raw.bits_bundle_2550 belong together.
    // Change all three at once, or a name that matches nothing leaves the animation's own image in
    // place.
    val glassImage = rememberBitmapFromAssets(assetFilePath = "Images/BitsAssets/bits_bundle_2550.png")
    val lineImage = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_speed_lines_01_100.png")

    // Dynamic image properties to match specific name
    val dynamicProperties =
        rememberLottieDynamicProperties(
            // Set images based on their original names
            rememberLottieDynamicProperty(LottieProperty.IMAGE, sparkleImage, "Sprites - Stars 03-19.png"),
            rememberLottieDynamicProperty(LottieProperty.IMAGE, glassImage, "2550 Bits Bundle.png"),
            rememberLottieDynamicProperty(LottieProperty.IMAGE, lineImage, "Sprites - Speed Lines 01-100.png"),
        )

    // Create the Lottie animator composable
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.bits_bundle_2550,
        dynamicProperties = dynamicProperties,
        contentScale = contentScale,
    )
}
