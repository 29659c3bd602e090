/*
 * Draws the community gift bundle 4 animation. It loads four bitmaps from app assets and binds
 * each one to a named image layer of the R.raw.gift_bundle_4 Lottie composition through dynamic
 * IMAGE properties. It then passes the composition and those overrides to LottieAnimationHelper.
 * The bitmaps are created before the property set that uses them, and the caller's modifier and
 * scale are passed through unchanged.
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

/**
 * Renders the gift animation for community gift bundle 4
 */
@Composable
fun GiftAnimation4(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit
) {
    // Paths are relative to the app's assets folder; the two star sprites share the 03 series and
    // differ only in their final number.
    val starsImage14 = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprites_stars_03_14.png"
    )

    val starsImage19 = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprites_stars_03_19.png"
    )

    val giftImage = rememberBitmapFromAssets(
        assetFilePath = "Images/GiftAssets/gift_bundle_4.png"
    )

    val bgImage = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprite_background.png"
    )

    // Each entry replaces the bitmap of the image layer whose name matches its single-element key
    // path. The key path is a layer name inside the JSON, not the asset file name, so renaming
    // only one side unlinks the bitmap from its layer.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starsImage14,
            keyPath = *arrayOf("Sprites - Stars 03-14.png")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starsImage19,
            keyPath = *arrayOf("Sprites - Stars 03-19.png")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = giftImage,
            keyPath = *arrayOf("Gift Subs 10.png")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = bgImage,
            keyPath = *arrayOf("Sprite Background.png")
        )
    )

    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.gift_bundle_4,
        dynamicProperties = dynamicProperties,
        contentScale = scale
    )
}
