/*
 * Shows the second gift bundle Lottie animation, replacing three of its images with asset bitmaps:
 * a star sprite, the gift and the shared background. As in the other bundle animations, each
 * bitmap is mapped to an image layer by name through dynamic properties. LottieAnimationHelper
 * then renders the result with the caller's modifier and scale.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation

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
fun GiftAnimation2(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    // Stars background image
    val starsBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_01_21.png")

    // Gift image
    val giftBitmap = rememberBitmapFromAssets(assetFilePath = "Images/GiftAssets/gift_bundle_2.png")

    // Background image
    val spriteBackgroundBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprite_background.png")

    // The background asset path and its key are the same as in the other two bundle animations;
    // only the gift and star layers differ per bundle.
    val dynamicProperties =
        rememberLottieDynamicProperties(
            // image name is set by Lottie JSON file of the animation.
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = starsBitmap,
                keyPath = arrayOf("Sprites - Stars 01-21.png"),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = giftBitmap,
                keyPath = arrayOf("Gift Subs 2.png"),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = spriteBackgroundBitmap,
                keyPath = arrayOf("Sprite Background.png"),
            ),
        )
    // The JSON resource chosen here must be one that declares all three image names bound above.
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.gift_bundle_2,
        dynamicProperties = dynamicProperties,
        contentScale = scale,
    )
}
