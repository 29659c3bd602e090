/*
 * Draws the community gift bundle 6 animation with only two overrides: a gift bitmap and a cosmic
 * aura sprite. Each is loaded from assets and bound by layer name to R.raw.gift_bundle_6 before
 * both go to LottieAnimationHelper. Unlike bundles 4 and 5, no star or background bitmaps are
 * supplied.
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
 * Renders the gift animation for community gift bundle 6
 */
@Composable
fun GiftAnimation6(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit
) {
    val giftImage = rememberBitmapFromAssets(
        assetFilePath = "Images/GiftAssets/gift_bundle_6.png"
    )

    val cosmicAuraImage = rememberBitmapFromAssets(
        assetFilePath = "Images/SpriteAssets/sprites_cosmic_aura_02_70.png"
    )

    // Key paths must equal layer names in the gift_bundle_6 JSON. "Gift Subs 50.png" receives
    // gift_bundle_6.png, and the aura layer receives the 02-70 sprite.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = giftImage,
            keyPath = *arrayOf("Gift Subs 50.png")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = cosmicAuraImage,
            keyPath = *arrayOf("Sprites - Cosmic Aura 02-70.png")
        )
    )

    LottieAnimationHelper(
        modifier = modifier,
        jsonResId = R.raw.gift_bundle_6,
        dynamicProperties = dynamicProperties,
        contentScale = scale
    )
}
