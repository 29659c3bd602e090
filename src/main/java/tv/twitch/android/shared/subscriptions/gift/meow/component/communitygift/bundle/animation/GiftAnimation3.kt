/*
 * Shows the third gift bundle Lottie animation with four images replaced by asset bitmaps: the
 * gift, two star sprite sheets and the shared background. Each bitmap is bound to the image layer
 * whose name matches its keyPath. The combined properties go to LottieAnimationHelper along with
 * the caller's modifier and content scale, which defaults to Fit.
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
fun GiftAnimation3(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    // Gift image
    val giftBitmap = rememberBitmapFromAssets(assetFilePath = "Images/GiftAssets/gift_bundle_3.png")

    // Stars background images
    val stars7Bitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_01_07.png")
    // The two star files fill two separate layers, one per sprite name, so each needs its own
    // bitmap and its own binding below.
    val stars4Bitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprites_stars_01_04.png")

    // Background image
    val spriteBackgroundBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprite_background.png")

    // The key is the image name inside the JSON, not the asset file name, so gift_bundle_3.png
    // fills the layer named Gift Subs 5.png.
    val dynamicProperty =
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = giftBitmap,
                keyPath = arrayOf("Gift Subs 5.png"),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = stars7Bitmap,
                keyPath = arrayOf("Sprites - Stars 01-07.png"),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = stars4Bitmap,
                keyPath = arrayOf("Sprites - Stars 01-04.png"),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = spriteBackgroundBitmap,
                keyPath = arrayOf("Sprite Background.png"),
            ),
        )
    // gift_bundle_3 must be the JSON that declares all four image names bound above.
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.gift_bundle_3,
        dynamicProperties = dynamicProperty,
        contentScale = scale,
    )
}
