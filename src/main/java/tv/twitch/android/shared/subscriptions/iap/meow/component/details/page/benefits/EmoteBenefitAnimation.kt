/*
 * Renders the emote subscription benefit as a Lottie animation followed by benefit texts. In the
 * animation, image placeholders are swapped for ten supplied emote bitmaps and the strokes take
 * the creator color. EmoteBenefitAnimation holds a visibility flag that starts false. A
 * global-position callback sets it once the content's left or right edge falls within its parent's
 * horizontal bounds, and that starts playback. When playback reaches its end and there are more
 * than ten emotes, a static grid of all emote images replaces the animation above the texts.
 * EmoteLottieAnimation renders nothing unless exactly ten bitmaps are present.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import tv.twitch.android.core.compose.component.AnimatedUrlImage
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.resources.R as CoreUiKitR
import tv.twitch.android.shared.subscriptions.R as SubscriptionsR
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

@Composable
fun EmoteBenefitAnimation(
    modifier: Modifier,
    subscriptionBenefit: SubscriptionBenefit.Emotes,
    creatorColor: Color,
    isHorizontalPager: Boolean = false,
    viewStyle: SubscriptionPagerPresenter.ViewStyle
) {
    // Only the positioning callback sets this flag, and it never resets it. Once it is true, the
    // callback is no longer attached (see the branch below).
    var visible by remember { mutableStateOf(false) }
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            SubscriptionsR.raw.sub_benefit_emote
        )
    )

    // With the library's default single iteration, progress runs from 0 to 1 once playback starts
    // and then stays at 1f.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = visible,
    )

    // With 12 emotes, the grid replaces the animation as soon as playback finishes. With exactly
    // 10, the animation stays on its last frame.
    if (progress == 1f && subscriptionBenefit.emoteGridConfig.emoteList.size > 10) {
        Column {
            // The weighted spacer takes the leftover height, so the grid and texts sit below it.
            Spacer(
                modifier = Modifier.weight(1f),
            )
            EmoteGrid(subscriptionBenefit)
            BenefitTexts(
                modifier = Modifier,
                subscriptionBenefit = subscriptionBenefit,
                isHorizontalPager = isHorizontalPager,
                viewStyle = viewStyle,
            )
        }
    } else {
        // The caller's modifier carries the positioning callback only while the animation has not
        // yet started.
        val bodyModifier: Modifier
        if (visible) {
            bodyModifier = modifier
        } else {
            // Start playing once either horizontal edge lies within the parent's bounds
            bodyModifier = modifier.onGloballyPositioned { layoutCoordinates ->
                val left = layoutCoordinates.positionInRoot().x
                // Edges are in root pixels. For example, left -300 and width 400 give right 100,
                // which lies inside a parent spanning 0 to 1080, so playback would start.
                val right = left + layoutCoordinates.size.width
                // With no parent coordinates, the check is skipped and the flag stays false for
                // that layout pass.
                layoutCoordinates.parentLayoutCoordinates?.boundsInRoot()?.also { parentBounds ->
                    if (left in parentBounds.left..parentBounds.right ||
                        right in parentBounds.left..parentBounds.right
                    ) {
                        visible = true
                    }
                }
            }
        }

        // Composition and progress come from this function, so the grid branch above can read the
        // same progress. The modifier ends up on the benefit texts, not on the animation.
        EmoteLottieAnimation(
            modifier = bodyModifier,
            subscriptionBenefit = subscriptionBenefit,
            creatorColor = creatorColor,
            isHorizontalPager = isHorizontalPager,
            viewStyle = viewStyle,
            composition = composition,
            progress = progress
        )
    }
}

/**
 * Lays out every emote URL in a fixed-column grid that cannot scroll. Each image is sized from the
 * config, in dp.
 */
@Composable
fun EmoteGrid(emoteBenefit: SubscriptionBenefit.Emotes) {
    // Destructuring follows the config's component order: the list, the emote size and the column
    // count.
    val (emoteList, emoteSize, columns) = emoteBenefit.emoteGridConfig

    // Scrolling is off, so any rows beyond the available height are not reachable. SpaceBetween
    // spreads cells across the padded width and height.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.margin_16),
            end = dimensionResource(R.dimen.margin_24)
        ),
        reverseLayout = false,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalArrangement = Arrangement.SpaceBetween,
        userScrollEnabled = false
    ) {
        // An emote with a null url emits nothing, so its cell stays empty.
        items(emoteList) { item ->
            item.url?.let {
                AnimatedUrlImage(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.space_0_25))
                        .size(emoteSize.dp),
                    imageUrl = it,
                    placeholderResId = if (LocalInspectionMode.current) {
                        CoreUiKitR.drawable.emotes
                    } else {
                        null
                    }
                )
            }
        }
    }
}

@Composable
fun EmoteLottieAnimation(
    modifier: Modifier,
    subscriptionBenefit: SubscriptionBenefit.Emotes,
    creatorColor: Color,
    isHorizontalPager: Boolean = false,
    viewStyle: SubscriptionPagerPresenter.ViewStyle,
    composition: LottieComposition?,
    progress: Float
) {
    // A missing result or bitmap list leaves this null, and then nothing below is drawn.
    val bitmaps = subscriptionBenefit.emoteBitmapResult?.bitmaps

    // Exactly ten are required because indices 0 through 9 are each bound to a named placeholder.
    // Any other count skips both the animation and the texts.
    if (bitmaps != null && bitmaps.size == 10) {
        // Each entry replaces the image asset with the given name by one bitmap, in a fixed
        // non-sequential order. The last entry applies the creator's ARGB color to strokes named
        // "Stroke 1" at any depth, since "**" matches any number of layers.
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[9],
                keyPath = arrayOf("Emote Placeholder 5.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[8],
                keyPath = arrayOf("Emote Placeholder 2.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[7],
                keyPath = arrayOf("Emote Placeholder 10.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[6],
                keyPath = arrayOf("Emote Placeholder 6.png")
            ),

            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[5],
                keyPath = arrayOf("Emote Placeholder 4.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[4],
                keyPath = arrayOf("Emote Placeholder 9.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[3],
                keyPath = arrayOf("Emote Placeholder 3.png")
            ),

            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[2],
                keyPath = arrayOf("Emote Placeholder 8.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[1],
                keyPath = arrayOf("Emote Placeholder 7.png")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.IMAGE,
                value = bitmaps[0],
                keyPath = arrayOf("Emote Placeholder 1.png")
            ),
            rememberLottieDynamicProperty(
                LottieProperty.STROKE_COLOR,
                creatorColor.toArgb(),
                "**", "Stroke 1"
            )
        )

        // Progress is read through a lambda, so frame changes are read when drawn. Crop scaling
        // fills the full width and may trim the edges.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            dynamicProperties = dynamicProperties,
            contentScale = ContentScale.Crop
        )

        // The caller's modifier lands here, so the texts' position is what triggers playback.
        BenefitTexts(
            modifier = modifier,
            subscriptionBenefit = subscriptionBenefit,
            isHorizontalPager = isHorizontalPager,
            viewStyle = viewStyle,
        )
    }
}
