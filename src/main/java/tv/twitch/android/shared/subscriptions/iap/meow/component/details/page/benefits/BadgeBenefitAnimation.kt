/*
 * Plays the badge progression Lottie animation. Three of its layers show the subscriber's badge
 * bitmaps when there are enough of them, and fall back to a star asset otherwise. The star and
 * glow layers always come from assets. Every bitmap is bound to a named layer through a dynamic
 * property, and the set goes to LottieAnimationHelper at full width.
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
fun BadgeBenefitAnimation(subscriptionBenefit: SubscriptionBenefit.Badge) {
    val star3 = rememberBitmapFromAssets("Images/BadgeAssets/star3.png")
    val star1 = rememberBitmapFromAssets("Images/BadgeAssets/star1.png")
    val glow = rememberBitmapFromAssets("Images/BadgeAssets/glow.png")

    // Use the downloaded badges when at least three are available, the default star otherwise.
    val badges = subscriptionBenefit.badgeBitmapResult?.bitmaps
    // For example, with two bitmaps all three slots use star3; with four, the first three are used
    // and the fourth is ignored. A null result also falls back to star3.
    val badge1 = if (badges != null && badges.size >= 3) badges[0] else star3
    val badge2 = if (badges != null && badges.size >= 3) badges[1] else star3
    val badge6 = if (badges != null && badges.size >= 3) badges[2] else star3

    // The mapping is crossed: the first badge fills "Sub Badge 2", the second fills "Sub Badge 3",
    // and the third fills "Sub Badge 1". Changing this order changes where each badge appears in
    // the animation.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.IMAGE, badge1, "Sub Badge 2 Placeholder.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, badge2, "Sub Badge 3 Placeholder.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, badge6, "Sub Badge 1 Placeholder.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, star1, "Subscriber.png"),
        rememberLottieDynamicProperty(LottieProperty.IMAGE, glow, "glow.png"),
    )

    // FillWidth matches the animation to the available width, and its height follows from the
    // aspect ratio.
    LottieAnimationHelper(
        Modifier.fillMaxWidth(),
        R.raw.sub_benefit_badge_progression,
        dynamicProperties,
        ContentScale.FillWidth
    )
}
