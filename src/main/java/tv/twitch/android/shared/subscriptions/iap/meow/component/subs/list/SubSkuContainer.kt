/*
 * Draws a rounded SKU card around caller-supplied content. It layers two gradient fills, a
 * decorative rays image and a vertical-gradient border, with the content centred on top. When
 * disabled, the whole card, content included, is drawn at 30% opacity.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.subscriptions.R.drawable
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.skuGradientBrushes

@Composable
fun SubSkuContainer(
  modifier: Modifier = Modifier,
  isEnabled: Boolean = true,
  content: @Composable BoxScope.() -> Unit,
) {
  // The pair is used as two brushes, both filling the same shape, with the right one drawn over
  // the left.
  val (leftColor, rightColor) = skuGradientBrushes()
  val cornerRadius = dimensionResource(id = R.dimen.corner_radius_extra_large)
  val shape = RoundedCornerShape(cornerRadius)
  val borderColors = listOf(
    colorResource(id = R.color.gift_bundle_price_gradient_border_color_0),
    colorResource(id = R.color.gift_bundle_price_gradient_border_color_1),
  )
  // No keys are passed, so the gradient keeps the border colors read on the first composition.
  val borderBrush = remember {
    Brush.verticalGradient(
      colors = borderColors
    )
  }

  // Alpha comes first so the fade covers every later layer. The intrinsic minimum height and width
  // make the card hug its content, and sizeToIntrinsics = false keeps the rays image from
  // affecting that size.
  Box(
    modifier = modifier
      .alpha(if (isEnabled) 1f else 0.3f)
      .clip(RoundedCornerShape(cornerRadius))
      .background(leftColor, shape)
      .background(rightColor, shape)
      .height(IntrinsicSize.Min)
      .width(IntrinsicSize.Min)
      .paint(
        painterResource(drawable.ic_background_decorational_rays),
        sizeToIntrinsics = false,
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.FillHeight,
        alpha = 1f,
      )
      .border(
        width = dimensionResource(id = R.dimen.button_border_width_double),
        brush = borderBrush,
        shape = RoundedCornerShape(cornerRadius),
      ),
    contentAlignment = Alignment.Center,
  ) {
    // The content runs in BoxScope, so it can position children with align.
    content()
  }
}
