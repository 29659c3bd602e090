/*
 * Draws the price panel of a Bits bundle card with Jetpack Compose. BitsBundlePriceHelper builds
 * two gradient brushes from color resources and the current theme. It then takes the formatted
 * Bits amount, the store price string and the purchase flag from the UI model and passes them to
 * the private BitsBundlePrice. BitsBundlePrice stacks the brushes, a decorative image, the text
 * column and an optional spinner inside one Box. During a purchase the text is hidden rather than
 * removed, so the panel keeps its size under the spinner.
 */
package tv.twitch.android.shared.bits.meow.component.purchase.bundle

import android.graphics.Shader
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.R as UiKitR
import tv.twitch.android.core.ui.kit.resources.R as UiKitResourcesR
import tv.twitch.android.shared.bits.R as BitsR
import tv.twitch.android.shared.bits.meow.component.bundle.BitsBundleUiModel
import tv.twitch.android.shared.meow.components.typography.MeowBodySmall
import tv.twitch.android.shared.meow.components.typography.MeowTitleSmall

@Composable
fun BitsBundlePriceHelper(modifier: Modifier, cornerRadius: Dp, isHorizontal: Boolean, bitsBundleUiModel: BitsBundleUiModel) {
    val backGradientColorList = listOf(colorResource(R.color.bits_bundle_price_gradient_back_color_0), colorResource(R.color.bits_bundle_price_gradient_back_color_1))
    // ShaderBrush calls createShader with the size of the area being drawn, so this gradient
    // always runs from the top edge to the bottom edge, whatever the panel's height.
    val backGradientBrush = remember {
        object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                return LinearGradientShader(
                    from = Offset.Zero,
                    to = Offset(0f, size.height),
                    colors = backGradientColorList
                )
            }
        }
    }
    // Dark theme gets red at 40% alpha and light theme gets orange at 20% alpha. Either color is
    // paired with transparent, so the glow fades out toward the radius.
    val frontGradientColor = if (isSystemInDarkTheme()) {
        colorResource(UiKitResourcesR.color.red_11).copy(alpha = 0.4f)
    } else {
        colorResource(UiKitResourcesR.color.orange_11).copy(alpha = 0.2f)
    }
    val frontGradientColorList = listOf(frontGradientColor, colorResource(UiKitResourcesR.color.transparent))
    val frontGradientBrush = remember {
        object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                // The center sits on the left edge at 60% of the height, and the radius is 75% of
                // the width. For a 200x100 panel that gives center (0, 60) and radius 150, so the
                // glow fades out before it reaches the right edge.
                return RadialGradientShader(
                    center = Offset(0f, size.height * 0.6f),
                    radius = size.width * 0.75f,
                    colors = frontGradientColorList
                )
            }
        }
    }
    // Both strings are passed on as they stand, and no formatting happens here. isBeingPurchased
    // decides whether the spinner replaces the visible text.
    BitsBundlePrice(
        modifier,
        bitsBundleUiModel.bitsBundleModel.iapBundleModel.bitsAmountFormatted,
        bitsBundleUiModel.bitsBundleModel.iapBundleModel.skuDetails.price,
        cornerRadius,
        backGradientBrush,
        frontGradientBrush,
        isHorizontal,
        bitsBundleUiModel.isBeingPurchased
    )
}

@Composable
private fun BitsBundlePrice(
    modifier: Modifier,
    quantityFormatted: String,
    price: String,
    cornerRadius: Dp,
    backGradientBrush: ShaderBrush,
    frontGradientBrush: ShaderBrush,
    isHorizontal: Boolean,
    isBeingPurchased: Boolean
) {
    // The horizontal layout rounds only the two end corners. The vertical layout rounds only the
    // two bottom corners, and every other corner stays square.
    val shape = if (isHorizontal) {
        RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
    } else {
        RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius)
    }
    // The back brush is painted first and the front brush over it, with the same shape, so the
    // radial glow tints the linear gradient and both are clipped to the same corners.
    Box(
        modifier = modifier
            .background(backGradientBrush, shape)
            .background(frontGradientBrush, shape),
        contentAlignment = Alignment.TopStart
    ) {
        val startMargin = dimensionResource(UiKitR.dimen.margin_16)
        val endMargin = dimensionResource(UiKitR.dimen.margin_16)
        val topMargin = dimensionResource(UiKitR.dimen.margin_8)
        val progressColor = colorResource(R.color.text_base)
        // matchParentSize makes the image fill the Box without adding to its measured size. Crop
        // scales it to cover the whole area and cuts off the overflow.
        Image(
            painter = painterResource(BitsR.drawable.ic_background_decorational_rays),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // Alpha 0 hides the text but keeps it measured. The overlays use matchParentSize, so the
        // Box's size, apart from what the incoming modifier imposes, comes from this column.
        // Because of that the panel does not shrink while the spinner shows.
        Column(
            modifier = Modifier.alpha(if (isBeingPurchased) 0f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    start = startMargin,
                    top = dimensionResource(R.dimen.default_margin_half),
                    end = endMargin
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_bits),
                    contentDescription = LocalContext.current.resources.getString(StringsR.string.bits),
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.default_margin_half),
                            end = dimensionResource(R.dimen.default_margin_half)
                        )
                        .size(16.dp, 16.dp)
                )
                // Visible overflow lets a long amount draw past its bounds instead of being cut
                // off.
                MeowTitleSmall(
                    text = quantityFormatted,
                    overflow = TextOverflow.Visible
                )
            }
            // The bottom padding comes from the margin_8 dimension held in topMargin.
            MeowBodySmall(
                text = price,
                modifier = Modifier.padding(
                    start = startMargin,
                    top = dimensionResource(R.dimen.default_margin_quarter),
                    end = endMargin,
                    bottom = topMargin
                ),
                overflow = TextOverflow.Visible
            )
        }
        // The spinner box fills the same area as the hidden column and centers the indicator in
        // it. It uses the text_base color read above.
        if (isBeingPurchased) {
            Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = progressColor)
            }
        }
    }
}
