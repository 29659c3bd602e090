/*
 * Shows the first gift bundle Lottie animation with two of its images replaced by bitmaps loaded
 * from app assets. The bitmaps are bound to image layers through dynamic properties. These are
 * passed to LottieAnimationHelper with the caller's modifier and content scale, which defaults to
 * Fit.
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
fun GiftAnimation1(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    val giftBitmap = rememberBitmapFromAssets(assetFilePath = "Images/GiftAssets/gift_bundle_1.png")

    // Background image
    val spriteBackgroundBitmap = rememberBitmapFromAssets(assetFilePath = "Images/SpriteAssets/sprite_background.png")

    // Each keyPath must exactly match an image name in the gift_bundle_1 JSON, or that bitmap is
    // not applied.
    val dynamicProperties =
        rememberLottieDynamicProperties(
            // image name is set by Lottie JSON file of the animation.
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = giftBitmap,
                keyPath = arrayOf("Gift Subs 1.png"),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = spriteBackgroundBitmap,
                keyPath = arrayOf("Sprite Background.png"),
            ),
        )
    // R is the subscriptions module's R, so the raw JSON resource comes from that module.
    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.gift_bundle_1,
        dynamicProperties = dynamicProperties,
        contentScale = scale,
    )
}
