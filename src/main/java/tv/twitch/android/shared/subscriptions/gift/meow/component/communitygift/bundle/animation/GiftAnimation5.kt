/*
 * Draws the community gift bundle 5 animation. It loads a gift bitmap, two star sprites from the
 * 04 series and a background from assets, then attaches each as an IMAGE override on a named layer
 * of R.raw.gift_bundle_5. The override set is then rendered through LottieAnimationHelper. The
 * structure matches bundle 4, but the gift layer, star series and composition resource are
 * specific to this bundle.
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
 * Renders the gift animation for community gift bundle 5
 */
@Composable
fun GiftAnimation5(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit
) {
    // Compose tracks remember calls by position, so these loads must run unconditionally and in
    // the same order on every recomposition.
    val giftImage = rememberBitmapFromAssets(
        assetFilePath = "Images/GiftAssets/gift_bundle_5.png"
    )

    val starImage01 = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprites_stars_04_01.png"
    )

    val starImage19 = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprites_stars_04_19.png"
    )

    // This is the same background file used by bundle 4, and it is bound below to the same layer
    // name.
    val bgImage = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprite_background.png"
    )

    // Here "Gift Subs 20.png" receives gift_bundle_5.png, and the star layers expect the 04
    // sprites. A key path that matches no layer name in this composition replaces nothing.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = giftImage,
            keyPath = *arrayOf("Gift Subs 20.png")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starImage01,
            keyPath = *arrayOf("Sprites - Stars 04-01.png")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starImage19,
            keyPath = *arrayOf("Sprites - Stars 04-19.png")

        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = bgImage,
            keyPath = *arrayOf("Sprite Background.png")
        )
    )

    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.gift_bundle_5,
        dynamicProperties = dynamicProperties,
        contentScale = scale
    )
}
