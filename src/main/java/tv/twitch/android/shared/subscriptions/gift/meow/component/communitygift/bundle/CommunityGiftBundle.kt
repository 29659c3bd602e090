/*
 * Draws a community gift bundle card in Compose. The card has an illustration area and a price
 * section. The illustration sits on two layered gradients and is either an animation or a static
 * drawable, picked by the gift quantity. CommunityGiftBundle resolves the corner radius and border
 * gradient, then hands off to a side-by-side or a stacked layout. Each layout places GiftBundle
 * next to or above GiftBundlePrice. In the side-by-side layout, the price section's measured
 * height is written to state that sizes the illustration. The animation and static paths use the
 * same quantity tiers, so both pick the same tier for a given count.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle

import android.graphics.Shader
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.subscriptions.R as SubscriptionsR
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation.GiftAnimation1
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation.GiftAnimation2
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation.GiftAnimation3
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation.GiftAnimation4
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation.GiftAnimation5
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.animation.GiftAnimation6
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel

@Composable
fun CommunityGiftBundle(
    modifier: Modifier = Modifier,
    giftBundleModel: CommunityGiftBundleModel,
    isAnonymousGift: Boolean,
    isPopular: Boolean,
    horizontalBundles: Boolean,
    allowAnimations: Boolean,
    isBeingPurchased: Boolean,
    disabled: Boolean,
) {
    // Both layouts get this one radius, so the border, the clip shapes and the price section all
    // use matching corners.
    val shapeRadius = dimensionResource(id = R.dimen.corner_radius_extra_large)
    val gradientColorList = listOf(
        colorResource(id = R.color.gift_bundle_price_gradient_border_color_0),
        colorResource(id = R.color.gift_bundle_price_gradient_border_color_1)
    )
    // remember has no keys, so the brush is built from the colors read on first composition and
    // kept across recompositions.
    val brush = remember { Brush.verticalGradient(gradientColorList) }
    if (horizontalBundles) {
        HorizontalGiftBundle(
            modifier = modifier,
            giftBundleModel = giftBundleModel,
            isAnonymousGift = isAnonymousGift,
            allowAnimations = allowAnimations,
            borderGradientBrush = brush,
            cornerRadius = shapeRadius,
            isBeingPurchased = isBeingPurchased,
            isPopular = isPopular,
            disabled = disabled
        )
    } else {
        VerticalGiftBundle(
            modifier = modifier,
            giftBundleModel = giftBundleModel,
            isAnonymousGift = isAnonymousGift,
            allowAnimations = allowAnimations,
            borderGradientBrush = brush,
            cornerRadius = shapeRadius,
            isBeingPurchased = isBeingPurchased,
            isPopular = isPopular,
            disabled = disabled
        )
    }
}

@Composable
private fun GiftBundle(
    modifier: Modifier,
    backgroundShape: RoundedCornerShape,
    allowAnimations: Boolean,
    giftBundleModel: CommunityGiftBundleModel,
    isPopular: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val backGradientColorList = getBackGradientColorList()
        // A ShaderBrush gets the real draw size in createShader, so the gradient runs from the top
        // edge to the bottom edge of whatever size the box ends up.
        val backGradientBrush = remember {
            object : ShaderBrush() {
                override fun createShader(size: Size): Shader = LinearGradientShader(
                    from = Offset.Zero,
                    to = Offset(0f, size.height),
                    colors = backGradientColorList
                )
            }
        }

        val frontGradientColorList = getFrontGradientColorList()
        // The front gradient runs diagonally upward. For a 300x300 box it goes from (0, 200) to
        // (300, 100), with the tinted edge color at both ends and transparency in the middle.
        val frontGradientBrush = remember {
            object : ShaderBrush() {
                override fun createShader(size: Size): Shader = LinearGradientShader(
                    from = Offset(0f, size.height / 1.5f),
                    to = Offset(size.width, size.height / 3f),
                    colors = frontGradientColorList
                )
            }
        }

        // Clipping comes before both backgrounds, so the gradients and the image drawn with this
        // modifier follow the rounded shape. The front gradient is painted over the back one.
        val backgroundModifier = Modifier
            .matchParentSize()
            .clip(backgroundShape)
            .background(backGradientBrush)
            .background(frontGradientBrush)

        // In inspection mode, such as a preview, the static drawable is shown even when animations
        // are allowed.
        val showAnimationAsset = !LocalInspectionMode.current && allowAnimations
        if (showAnimationAsset) {
            // A null quantity becomes 0, which falls into the first tier. The value is remembered
            // without a key, so a later change in quantity is not picked up here.
            val bundleQuantity = remember { giftBundleModel.displayOffer.quantity ?: 0 }
            GiftBundleAnimation(
                backgroundModifier,
                ContentScale.FillWidth,
                bundleQuantity
            )
        } else {
            // Same null-to-0 rule and keyless remember as the animated branch.
            val giftBundleAssetId = remember { getStaticAssetId(giftBundleModel.displayOffer.quantity ?: 0) }

            Image(
                modifier = backgroundModifier,
                painter = painterResource(id = giftBundleAssetId),
                contentDescription = null, // decorative
                contentScale = ContentScale.FillWidth
            )
        }
        // The pill is declared after the image, so it draws on top of it, anchored at the top
        // start by the Box alignment.
        if (isPopular) {
            PopularPill(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.default_margin),
                    top = dimensionResource(
                        id = R.dimen.default_margin
                    )
                )
            )
        }
    }
}

@Composable
private fun GiftBundleAnimation(
    modifier: Modifier,
    contentScale: ContentScale,
    quantity: Int
) {
    // Tiers are inclusive ranges, so 10 gives GiftAnimation4 and 50 gives GiftAnimation6. A
    // negative quantity matches no range and also falls to GiftAnimation6.
    when (quantity) {
        in 0..1 -> GiftAnimation1(modifier = modifier, scale = contentScale)
        in 2..4 -> GiftAnimation2(modifier = modifier, scale = contentScale)
        in 5..9 -> GiftAnimation3(modifier = modifier, scale = contentScale)
        in 10..24 -> GiftAnimation4(modifier = modifier, scale = contentScale)
        in 25..49 -> GiftAnimation5(modifier = modifier, scale = contentScale)
        else -> GiftAnimation6(modifier = modifier, scale = contentScale)
    }
}

@Composable
private fun HorizontalGiftBundle(
    modifier: Modifier = Modifier,
    giftBundleModel: CommunityGiftBundleModel,
    isAnonymousGift: Boolean,
    allowAnimations: Boolean,
    borderGradientBrush: Brush,
    cornerRadius: Dp,
    isBeingPurchased: Boolean,
    isPopular: Boolean,
    disabled: Boolean,
) {
    // Only the border uses this full rounded shape; the illustration gets a shape rounded on its
    // start corners only.
    val shape = RoundedCornerShape(cornerRadius)
    Row(
        modifier = modifier
            .alpha(if (disabled) .7f else 1f)
            .border(
                width = dimensionResource(id = R.dimen.default_margin_quarter),
                brush = borderGradientBrush,
                shape = shape
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Height of the price section, measured so the bundle image matches it
        val height = remember { mutableIntStateOf(0) }
        // The illustration takes half the row width. Its height starts at 0 until the price
        // section has been measured, then recomposes at that height.
        GiftBundle(
            modifier = Modifier
                .fillMaxWidth(.5f)
                .height(with(LocalDensity.current) {
                    // onSizeChanged reports pixels, so the value is converted to dp; 240 px at
                    // density 3 becomes 80 dp.
                    height.intValue.toDp()
                }),
            backgroundShape = RoundedCornerShape(
                topStart = cornerRadius,
                bottomStart = cornerRadius
            ),
            allowAnimations = allowAnimations,
            giftBundleModel = giftBundleModel,
            isPopular = isPopular,
        )
        // In a Row, this fillMaxWidth fills the width left after the illustration, which is the
        // other half.
        val backgroundModifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                // Writing the state recomposes the illustration at the new height. The first frame
                // therefore shows the illustration with zero height.
                height.intValue = it.height
            }
        GiftBundlePrice(
            modifier = backgroundModifier,
            quantity = giftBundleModel.displayOffer.quantity ?: 0,
            price = giftBundleModel.price.displayPrice,
            cornerRadius = cornerRadius,
            isAnonymousGift = isAnonymousGift,
            isHorizontal = true,
            isBeingPurchased = isBeingPurchased
        )
    }
}

@Composable
private fun VerticalGiftBundle(
    modifier: Modifier = Modifier,
    giftBundleModel: CommunityGiftBundleModel,
    isAnonymousGift: Boolean,
    allowAnimations: Boolean,
    borderGradientBrush: Brush,
    cornerRadius: Dp,
    isBeingPurchased: Boolean,
    isPopular: Boolean,
    disabled: Boolean,
) {
    // Clip is applied before alpha and border. IntrinsicSize.Max makes the column as wide as its
    // widest child's max intrinsic width, so both children's fillMaxWidth resolve to that shared
    // width. A disabled card is drawn at 70% opacity.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .alpha(if (disabled) .7f else 1f)
            .width(IntrinsicSize.Max)
            .border(
                width = dimensionResource(id = R.dimen.button_border_width_double),
                brush = borderGradientBrush,
                shape = RoundedCornerShape(cornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // defaultMinSize only raises the size when the content would be smaller. fillMaxWidth then
        // stretches the illustration to the column's intrinsic width.
        GiftBundle(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = dimensionResource(id = SubscriptionsR.dimen.gift_bundle_min_width),
                    minHeight = dimensionResource(id = SubscriptionsR.dimen.gift_bundle_height)
                )
                .fillMaxWidth(),
            backgroundShape = RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius,
            ),
            allowAnimations = allowAnimations,
            giftBundleModel = giftBundleModel,
            isPopular = isPopular,
        )
        // Unlike the horizontal layout, the price section is not measured here, because the
        // illustration's height comes from its own minimum size.
        val backgroundModifier = Modifier
            .fillMaxWidth()
        GiftBundlePrice(
            modifier = backgroundModifier,
            quantity = giftBundleModel.displayOffer.quantity ?: 0,
            price = giftBundleModel.price.displayPrice,
            cornerRadius = cornerRadius,
            isAnonymousGift = isAnonymousGift,
            isHorizontal = false,
            isBeingPurchased = isBeingPurchased
        )
    }
}

/**
 * The two colors become the start and end of the back gradient, spread from the top to the bottom
 * of the box.
 */
@Composable
private fun getBackGradientColorList(): List<Color> {
    return listOf(
        colorResource(id = R.color.gift_bundle_price_gradient_back_color_0),
        colorResource(id = R.color.gift_bundle_price_gradient_back_color_1)
    )
}

@Composable
private fun getFrontGradientColorList(): List<Color> {
    // This reads the system dark mode setting, so the edge tint follows the device setting rather
    // than an app-level theme flag.
    val isDarkTheme = isSystemInDarkTheme()
    val edgeColor = if (isDarkTheme) {
        colorResource(id = UiKitR.color.brand_accent_flamingo)
    } else {
        colorResource(id = UiKitR.color.orange_13)
    }
    // At 30% alpha, the tint only shades the gradients below it. With three stops and no positions
    // given, the colors sit at 0, 0.5 and 1 along the diagonal, leaving the middle clear.
    val colorWithAlpha = edgeColor.copy(alpha = .3f)
    return listOf(
        colorWithAlpha,
        Color.Transparent,
        colorWithAlpha
    )
}

/**
 * Maps a quantity to a static drawable, using the same inclusive tiers as GiftBundleAnimation so
 * both paths agree. For example, 25 gives static_gift_bundle_5, 0 gives static_gift_bundle_1, and
 * any negative value falls to static_gift_bundle_6.
 */
private fun getStaticAssetId(quantity: Int): Int {
    return when (quantity) {
        in 0..1 -> {
            SubscriptionsR.drawable.static_gift_bundle_1
        }

        in 2..4 -> {
            SubscriptionsR.drawable.static_gift_bundle_2
        }

        in 5..9 -> {
            SubscriptionsR.drawable.static_gift_bundle_3
        }

        in 10..24 -> {
            SubscriptionsR.drawable.static_gift_bundle_4
        }

        in 25..49 -> {
            SubscriptionsR.drawable.static_gift_bundle_5
        }

        else -> {
            SubscriptionsR.drawable.static_gift_bundle_6
        }
    }
}
