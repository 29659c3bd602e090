/*
 * Builds the two brushes behind a gift bundle price: a top-to-bottom linear gradient for the back
 * layer and a radial glow, tinted by theme, for the front. Colours are read from resources during
 * composition. Each brush is held in remember, so the same object is kept across recompositions,
 * and its shader is built only when drawing supplies a size. The back brush comes first in the
 * pair and the front brush second.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.res.colorResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as TorqueCoreR

@Composable
fun skuGradientBrushes(): Pair<ShaderBrush, ShaderBrush> {
    val backGradientColorList =
        listOf(
            colorResource(R.color.gift_bundle_price_gradient_back_color_0),
            colorResource(R.color.gift_bundle_price_gradient_back_color_1),
        )
    val backGradientBrush =
        remember {
            object : ShaderBrush() {
                /**
                 * For a 300x120 area the gradient runs from (0,0) to (0,120), so colour 0 sits at
                 * the top and colour 1 at the bottom edge.
                 */
                override fun createShader(size: Size) =
                    LinearGradientShader(
                        from = Offset.Zero,
                        to = Offset(x = 0f, y = size.height),
                        colors = backGradientColorList,
                    )
            }
        }
    val frontGradientColorList =
        listOf(
            if (isSystemInDarkTheme()) {
                colorResource(id = TorqueCoreR.color.red_11).copy(alpha = 0.4f)
            } else {
                colorResource(id = TorqueCoreR.color.orange_11).copy(alpha = 0.2f)
            },
            colorResource(id = TorqueCoreR.color.transparent),
        )
    val frontGradientBrush =
        remember {
            object : ShaderBrush() {
                /**
                 * For a 200x100 area the centre is (0,60) on the left edge and the radius is 150,
                 * so the tinted colour fades to transparent across three quarters of the width.
                 */
                override fun createShader(size: Size) =
                    RadialGradientShader(
                        center = Offset(x = 0f, y = size.height * 0.6f),
                        radius = size.width * 0.75f,
                        colors = frontGradientColorList,
                    )
            }
        }
    return backGradientBrush to frontGradientBrush
}
