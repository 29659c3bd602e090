/*
 * Plays the intro-benefit Lottie animation with images and the creator's color swapped in at run
 * time. Four bitmaps are loaded from assets and bound by image name to the animation's image
 * slots. The avatar slot uses the first bitmap from the benefit's profile image result, or the
 * default avatar if there is none. The creator color is converted to an ARGB int and used as one
 * ellipse's stroke color. All properties go, with the raw animation resource, to
 * LottieAnimationHelper, which fills the width and crops.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import tv.twitch.android.shared.meow.animation.LottieAnimationHelper
import tv.twitch.android.shared.meow.animation.rememberBitmapFromAssets
import tv.twitch.android.shared.subscriptions.R

@Composable
fun IntroBenefitAnimation(
    creatorColor: Color,
    subscriptionBenefit: SubscriptionBenefit.Intro
) {
    // Each result may be null and is passed to its property as it is.
    val avatarBitmap: Bitmap? = rememberBitmapFromAssets("Images/IntroSubBenefitAssets/default_avatar.png")
    val starsBitmap: Bitmap? = rememberBitmapFromAssets("Images/IntroSubBenefitAssets/sprites_stars.png")
    val auraBitmap: Bitmap? = rememberBitmapFromAssets("Images/IntroSubBenefitAssets/sprites_cosmic_aura.png")
    val glowBitmap: Bitmap? = rememberBitmapFromAssets("Images/BadgeAssets/glow.png")

    // The image entries match by image file name. The stroke entry's key path starts with "**", so
    // "Ellipse 1" / "Stroke 1" can be matched at any layer depth.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = starsBitmap,
            "Sprites - Stars 01-02.png"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            // The creator's profile image replaces the placeholder avatar when available
            value = subscriptionBenefit.profileImageBitmapResult?.bitmaps?.firstOrNull() ?: avatarBitmap,
            "Avatar Placeholder.png"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = auraBitmap,
            "Sprites - Cosmic Aura 02-44.png"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.IMAGE,
            value = glowBitmap,
            "glow.png"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.STROKE_COLOR,
            value = creatorColor.toArgb(),
            keyPath = *arrayOf("**", "Ellipse 1", "Stroke 1")
        )
    )

    LottieAnimationHelper(
        modifier = Modifier.fillMaxWidth(),
        jsonResId = R.raw.sub_benefit_intro_channel_avatar,
        dynamicProperties = dynamicProperties,
        contentScale = ContentScale.Crop
    )
}
