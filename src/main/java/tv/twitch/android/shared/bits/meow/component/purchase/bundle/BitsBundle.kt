/*
 * Draws one Bits purchase bundle card in Compose. BitsBundle builds a vertical gradient brush for
 * the border and chooses a horizontal or vertical layout from the model's horizontal flag. Each
 * layout puts BitsBundleFigure (layered gradients, a static image or an animation chosen by bits
 * amount, and an optional annotation) next to or above BitsBundlePriceHelper. In the horizontal
 * layout, the figure's height follows the measured height of the price section through shared
 * state. Disabled models draw at 0.7 alpha, and the static-image and animation choices use the
 * same bits-amount ranges.
 */
package tv.twitch.android.shared.bits.meow.component.purchase.bundle

import android.graphics.Shader
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.R as UiKitR
import tv.twitch.android.core.ui.kit.primitives.PillType
import tv.twitch.android.core.ui.kit.resources.R as UiKitResR
import tv.twitch.android.shared.bits.R as BitsR
import tv.twitch.android.shared.bits.meow.component.bundle.BitsBundleAnnotationType
import tv.twitch.android.shared.bits.meow.component.bundle.BitsBundleUiModel
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation1
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation2
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation3
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation4
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation5
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation6
import tv.twitch.android.shared.bits.meow.component.purchase.bundle.animation.BitsAnimation7
import tv.twitch.android.shared.meow.components.typography.MeowHeader

/**
 * Entry point for a bundle card. It resolves the corner radius and border colors once, then passes
 * them to whichever layout the model asks for, so both layouts share the same border brush and
 * radius.
 */
@Composable
fun BitsBundle(
    modifier: Modifier = Modifier,
    bitsBundleUiModel: BitsBundleUiModel
) {
    val cornerRadius = dimensionResource(id = R.dimen.corner_radius_extra_large)
    val borderColors = listOf(
        colorResource(id = R.color.bits_bundle_price_gradient_border_color_0),
        colorResource(id = R.color.bits_bundle_price_gradient_border_color_1)
    )
    // The remember call has no keys, so the brush is built from the two colors read on first
    // composition and is reused on later recompositions of this call site.
    val borderBrush = remember {
        Brush.verticalGradient(borderColors)
    }
    // The model's horizontal flag decides both the layout here and, further down, whether the
    // annotation is a corner icon or a text pill.
    if (bitsBundleUiModel.horizontal) {
        HorizontalBitsBundle(modifier, bitsBundleUiModel, borderBrush, cornerRadius)
    } else {
        VerticalBitsBundle(modifier, bitsBundleUiModel, borderBrush, cornerRadius)
    }
}

/**
 * Side-by-side layout: the figure on the start side and the price section filling the rest. Its
 * start corners are rounded to match the card's border shape.
 */
@Composable
private fun HorizontalBitsBundle(
    modifier: Modifier = Modifier,
    bitsBundleUiModel: BitsBundleUiModel,
    borderGradientBrush: Brush,
    cornerRadius: Dp
) {
    // The alpha is applied before the border, so a disabled card dims its border as well as its
    // contents.
    Row(
        modifier = modifier
            .alpha(if (bitsBundleUiModel.disabled) 0.7f else 1.0f)
            .border(
                width = dimensionResource(id = R.dimen.default_margin_quarter),
                brush = borderGradientBrush,
                shape = RoundedCornerShape(cornerRadius)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Height in pixels of the price section, shared between the two children. It starts at 0,
        // so the figure is zero-height on the first frame. Once the price section is measured,
        // onSizeChanged writes its height here and the recomposition resizes the figure to match.
        // For example, a 240px price section at density 2 gives a 120dp figure.
        var height by remember {
            mutableIntStateOf(0)
        }
        // fillMaxWidth(.5f) takes half of the Row's width. For a 320dp Row, the figure gets 160dp
        // and the price section, measured next, gets the remaining 160dp.
        BitsBundleFigure(
            Modifier
                .fillMaxWidth(.5f)
                .height(with(LocalDensity.current) { height.toDp() }),
            ContentScale.FillWidth,
            RoundedCornerShape(
                topStart = cornerRadius,
                bottomStart = cornerRadius
            ),
            bitsBundleUiModel
        )
        // This child is the source of the shared height. The figure never sets its own height, so
        // removing this callback would leave the figure at zero height.
        BitsBundlePriceHelper(
            Modifier
                .fillMaxWidth(1.0f)
                .onSizeChanged { size ->
                    height = size.height
                },
            cornerRadius,
            true,
            bitsBundleUiModel
        )
    }
}

/**
 * Stacked layout: the figure on top with rounded top corners, and the price section below.
 */
@Composable
private fun VerticalBitsBundle(
    modifier: Modifier = Modifier,
    bitsBundleUiModel: BitsBundleUiModel,
    borderGradientBrush: Brush,
    cornerRadius: Dp
) {
    // IntrinsicSize.Max makes the Column as wide as its widest child's intrinsic width, so the
    // figure and price section line up at one width. The border width here comes from a different
    // dimen than the horizontal layout uses.
    Column(
        modifier = modifier
            .alpha(if (bitsBundleUiModel.disabled) 0.7f else 1.0f)
            .width(IntrinsicSize.Max)
            .border(
                width = dimensionResource(id = R.dimen.button_border_width_double),
                brush = borderGradientBrush,
                shape = RoundedCornerShape(cornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The minimum size keeps the figure visible even when the image or animation reports a
        // small intrinsic size. fillMaxWidth then stretches it to the Column's width.
        BitsBundleFigure(
            Modifier
                .defaultMinSize(
                    minWidth = dimensionResource(id = BitsR.dimen.bits_bundle_min_width),
                    minHeight = dimensionResource(id = BitsR.dimen.bits_bundle_height)
                )
                .fillMaxWidth(),
            ContentScale.FillHeight,
            RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius
            ),
            bitsBundleUiModel
        )
        BitsBundlePriceHelper(
            Modifier
                .fillMaxWidth(),
            cornerRadius,
            isHorizontal = false,
            bitsBundleUiModel
        )
    }
}

/**
 * Gradient-backed box that holds the bundle artwork and an optional annotation. Children are drawn
 * in order, so the annotation sits on top of the artwork at the top-start corner.
 */
@Composable
private fun BitsBundleFigure(
    modifier: Modifier,
    contentScale: ContentScale,
    backgroundShape: RoundedCornerShape,
    bitsBundleUiModel: BitsBundleUiModel
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val backGradientColorList = getBackGradientColorList()
        // The shader is created lazily from the current draw size and runs vertically from the top
        // edge to the bottom edge. Like the border brush, the color list is captured at first
        // composition.
        val backGradientBrush = remember {
            object : ShaderBrush() {
                override fun createShader(size: Size): Shader =
                    LinearGradientShader(
                        from = Offset.Zero,
                        to = Offset(0.0f, size.height),
                        colors = backGradientColorList
                    )
            }
        }
        val frontGradientColorList = getFrontGradientColorList()
        // Diagonal gradient from (0, h/1.5) to (w, h/3). For a 300x150 box this runs from (0,100)
        // to (300,50), a shallow rise from lower-left to upper-right. The tinted, transparent,
        // tinted stops leave a clear band across the middle.
        val frontGradientBrush = remember {
            object : ShaderBrush() {
                override fun createShader(size: Size): Shader =
                    LinearGradientShader(
                        from = Offset(0.0f, size.height / 1.5f),
                        to = Offset(size.width, size.height / 3.0f),
                        colors = frontGradientColorList
                    )
            }
        }
        // matchParentSize makes the artwork take the Box's size rather than set it. Clipping to
        // the shape passed in rounds only the corners each layout asked for. The back gradient is
        // painted first and the front one over it.
        val contentModifier = Modifier
            .matchParentSize()
            .clip(backgroundShape)
            .background(brush = backGradientBrush)
            .background(brush = frontGradientBrush)
        // A static image is used in previews (inspection mode) and whenever the model disallows
        // animations.
        if (LocalInspectionMode.current || !bitsBundleUiModel.allowAnimations) {
            // The asset id is computed once per call site. For example, 500 bits falls in 246..510
            // and picks static_bits_bundle_550.
            val assetId = remember {
                getStaticAssetId(bitsBundleUiModel.bitsBundleModel.iapBundleModel.product.bitsAmount)
            }
            Image(
                painter = painterResource(id = assetId),
                contentDescription = null,
                modifier = contentModifier,
                contentScale = contentScale
            )
        } else {
            // Captured on first composition, so the chosen animation stays fixed for this call
            // site.
            val bitsAmount = remember {
                bitsBundleUiModel.bitsBundleModel.iapBundleModel.product.bitsAmount
            }
            BitsBundleAnimation(contentModifier, contentScale, bitsAmount)
        }
        // A null annotation type draws nothing. The remembered value is fixed after first
        // composition.
        val annotationType = remember { bitsBundleUiModel.bitsBundleAnnotationType }
        annotationType?.let { BitsBundleAnnotation(annotationType, bitsBundleUiModel.horizontal) }
    }
}

/**
 * Chooses the annotation style from the layout direction: an icon badge in the corner for
 * horizontal cards, a text pill for vertical ones.
 */
@Composable
private fun BitsBundleAnnotation(
    bitsBundleAnnotationType: BitsBundleAnnotationType,
    horizontal: Boolean
) {
    if (horizontal) {
        BitsBundleColorCorner(bitsBundleAnnotationType)
    } else {
        BitsBundlePill(bitsBundleAnnotationType)
    }
}

/**
 * Icon badge for the top-start corner of a horizontal card. Its background colors follow the same
 * PillType mapping as BitsBundlePill, so both styles use matching colors for each annotation type.
 */
@Composable
private fun BitsBundleColorCorner(bitsBundleAnnotationType: BitsBundleAnnotationType) {
    val cornerRadius = dimensionResource(id = R.dimen.corner_radius_extra_large)
    val pillRadius = dimensionResource(id = R.dimen.highlight_pill_radius)
    // Both when expressions list every enum value with no else branch. Adding a new annotation
    // type therefore needs a new branch here before the code compiles.
    val backgroundColorRes = when (bitsBundleAnnotationType) {
        BitsBundleAnnotationType.POPULAR -> PillType.INFO.backgroundColorRes
        BitsBundleAnnotationType.FOR_YOU -> PillType.NEW.backgroundColorRes
        BitsBundleAnnotationType.BEST_VALUE -> PillType.SUCCESS.backgroundColorRes
    }
    val iconRes = when (bitsBundleAnnotationType) {
        BitsBundleAnnotationType.POPULAR -> UiKitResR.drawable.like_active
        BitsBundleAnnotationType.FOR_YOU -> UiKitResR.drawable.recommended
        BitsBundleAnnotationType.BEST_VALUE -> UiKitResR.drawable.flame
    }

    // The top-start radius matches the card corner so the badge sits flush in it, and the
    // bottom-end corner uses the pill radius. Because the size comes after the padding, 34dp is
    // the content area, and the background also covers the padding around it.
    Box(
        modifier = Modifier
            .background(
                colorResource(id = backgroundColorRes),
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = 0.dp,
                    bottomEnd = pillRadius,
                    bottomStart = 0.dp,
                )
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.default_margin),
                vertical = dimensionResource(id = R.dimen.default_margin_quarter)
            )
            .size(34.dp, 34.dp),
        contentAlignment = Alignment.Center
    ) {
        // The end padding shifts the icon toward the start, inside the 34dp area.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = 7.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Text label for vertical cards. The first padding spaces the pill away from the figure's edge.
 * The background is drawn only inside that gap, and the second padding spaces the text inside the
 * pill.
 */
@Composable
private fun BitsBundlePill(bitsBundleAnnotationType: BitsBundleAnnotationType) {
    @ColorRes val backgroundColorRes = when (bitsBundleAnnotationType) {
        BitsBundleAnnotationType.POPULAR -> PillType.INFO.backgroundColorRes
        BitsBundleAnnotationType.FOR_YOU -> PillType.NEW.backgroundColorRes
        BitsBundleAnnotationType.BEST_VALUE -> PillType.SUCCESS.backgroundColorRes
    }

    @StringRes val textRes = when (bitsBundleAnnotationType) {
        BitsBundleAnnotationType.POPULAR -> StringsR.string.popular
        BitsBundleAnnotationType.FOR_YOU -> StringsR.string.for_you
        BitsBundleAnnotationType.BEST_VALUE -> StringsR.string.best_value
    }

    // The text color is black in both light and dark themes, set against the pill's own background
    // color.
    val textColor = colorResource(id = UiKitResR.color.black)

    MeowHeader(
        text = stringResource(id = textRes),
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.default_margin))
            .background(
                colorResource(id = backgroundColorRes),
                shape = RoundedCornerShape(
                    size = dimensionResource(
                        id = UiKitR.dimen.component_pill_radius
                    )
                )
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.default_margin),
                vertical = dimensionResource(id = R.dimen.default_margin_quarter)
            ),
        color = textColor,
        maxLines = 1
    )
}

/**
 * The ranges are checked in order and must stay aligned with getStaticAssetId. For example, 1000
 * bits picks BitsAnimation4. Values above 5550, and also negative values (which match no range),
 * fall to BitsAnimation7.
 */
@Composable
private fun BitsBundleAnimation(
    modifier: Modifier,
    contentScale: ContentScale,
    quantity: Int
) {
    // Each range of bits amounts has its own animation
    when (quantity) {
        in 0..95 -> BitsAnimation1(modifier, contentScale)

        in 96..245 -> BitsAnimation2(modifier, contentScale)

        in 246..510 -> BitsAnimation3(modifier, contentScale)

        in 511..1050 -> BitsAnimation4(modifier, contentScale)

        in 1051..2750 -> BitsAnimation5(modifier, contentScale)

        in 2751..5550 -> BitsAnimation6(modifier, contentScale)

        else -> BitsAnimation7(modifier, contentScale)
    }
}

/**
 * The two colors for the back gradient, top to bottom. They are read from resources on each call,
 * but the brush in BitsBundleFigure keeps only its first list.
 */
@Composable
private fun getBackGradientColorList(): List<Color> = listOf(
    colorResource(
        id = R.color.bits_bundle_price_gradient_back_color_0
    ),
    colorResource(
        id = R.color.bits_bundle_price_gradient_back_color_1
    )
)

/**
 * Three evenly spaced stops: tint, transparent, tint. The tint is a flamingo accent in dark theme
 * and orange_13 in light theme, both at 30% alpha.
 */
@Composable
private fun getFrontGradientColorList(): List<Color> = buildList {
    val color = if (isSystemInDarkTheme()) {
        colorResource(
            id = UiKitResR.color.brand_accent_flamingo
        ).copy(alpha = 0.3f)
    } else {
        colorResource(
            id = UiKitResR.color.orange_13
        ).copy(alpha = 0.3f)
    }
    this.add(color)
    this.add(Color.Transparent)
    this.add(color)
}

/**
 * Plain, non-composable mapping from bits amount to a static drawable, using the same range
 * boundaries as BitsBundleAnimation. For example, 2000 falls in 1051..2750 and gives
 * static_bits_bundle_2550, while anything above 5550 gives static_bits_bundle_11500.
 */
private fun getStaticAssetId(quantity: Int) = when (quantity) {
    in 0..95 -> BitsR.drawable.static_bits_bundle_95
    in 96..245 -> BitsR.drawable.static_bits_bundle_350
    in 246..510 -> BitsR.drawable.static_bits_bundle_550
    in 511..1050 -> BitsR.drawable.static_bits_bundle_1050
    in 1051..2750 -> BitsR.drawable.static_bits_bundle_2550
    in 2751..5550 -> BitsR.drawable.static_bits_bundle_5550
    else -> BitsR.drawable.static_bits_bundle_11500
}
