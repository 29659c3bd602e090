/*
 * Plays the ad-free benefit Lottie animation at full width, replacing its images with PNGs from
 * the app's assets. Each bitmap is loaded and remembered, then bound to one animation layer
 * through a dynamic property. All the properties are gathered into one set, which goes to
 * LottieAnimationHelper together with the raw animation resource and a crop scale.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import tv.twitch.android.shared.meow.animation.LottieAnimationHelper
import tv.twitch.android.shared.meow.animation.rememberBitmapFromAssets
import tv.twitch.android.shared.subscriptions.R

@Composable
fun AdFreeBenefitAnimation() {
    // The asset file names use underscores, but the key paths below use spaces. Each key path must
    // match a layer name inside the animation; a layer with no matching key keeps its embedded
    // image.
    val kernel5Image = rememberBitmapFromAssets("Images/AdFreeAssets/Kernel_5.png")
    val kernel3Image = rememberBitmapFromAssets("Images/AdFreeAssets/Kernel_3.png")
    val kernel2Image = rememberBitmapFromAssets("Images/AdFreeAssets/Kernel_2.png")
    val kernel1Image = rememberBitmapFromAssets("Images/AdFreeAssets/Kernel_1.png")
    val popcornImage = rememberBitmapFromAssets("Images/AdFreeAssets/Popcorn.png")
    val kernel4Image = rememberBitmapFromAssets("Images/AdFreeAssets/Kernel_4.png")

    // Order does not matter here, because each property is matched to its layer by name. Adding an
    // image to the animation needs both an asset load above and a matching entry here.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.IMAGE, kernel5Image, "Kernel 5.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, kernel3Image, "Kernel 3.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, kernel2Image, "Kernel 2.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, kernel1Image, "Kernel 1.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, popcornImage, "Popcorn.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, kernel4Image, "Kernel 4.png")
    )

    // Crop scales the animation evenly until it covers the full-width box and clips any overflow,
    // so the edges may be cut off.
    LottieAnimationHelper(
        Modifier.fillMaxWidth(),
        R.raw.sub_benefit_ad_free_popcorn,
        dynamicProperties,
        ContentScale.Crop
    )
}
