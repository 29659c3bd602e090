/*
 * Draws the price tile of a community gift bundle: a layered gradient background clipped to a
 * shape with two rounded corners, an extra tinted ghost pattern for anonymous gifts, a decorative
 * rays image, then a pluralized quantity title above the price. While a purchase is in progress
 * the text column is made fully transparent rather than removed, so the tile keeps its size, and a
 * centred spinner is drawn over it.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tv.twitch.android.shared.meow.components.typography.MeowBodySmall
import tv.twitch.android.shared.meow.components.typography.MeowTitleSmall
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.ui.kit.R as UiKitR

@Composable
fun GiftBundlePrice(
    modifier: Modifier,
    quantity: Int,
    price: String,
    cornerRadius: Dp,
    isAnonymousGift: Boolean,
    isHorizontal: Boolean,
    isBeingPurchased: Boolean,
) {
    // Destructured into two brushes that are both painted below, the second on top of the first
    // and in the same shape.
    val (mainBackground, ghostOverlayBrush) = skuGradientBrushes()

    // A horizontal layout rounds only the top-end and bottom-end corners, a vertical one only the
    // two bottom corners; the remaining corners stay square.
    val shape = when (isHorizontal) {
        true -> RoundedCornerShape(topStart = 0.dp, topEnd = cornerRadius, bottomEnd = cornerRadius, bottomStart = 0.dp)
        false -> RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = cornerRadius, bottomStart = cornerRadius)
    }
    val mainBackgroundModifier = modifier
        .background(mainBackground, shape)
        .background(ghostOverlayBrush, shape)
    // Built on mainBackgroundModifier, so the ghost pattern is painted over both gradient layers,
    // tinted with the overlay colour at 20% alpha.
    val ghostOverlayModifier = mainBackgroundModifier.paint(
        painterResource(id = R.drawable.bg_ghost_overlay),
        colorFilter = ColorFilter.tint(color = colorResource(id = CoreResourcesR.color.gift_bundle_ghost_overlay).copy(alpha = 0.2f))
    )

    // Only anonymous gifts get the ghost pattern; otherwise the plain gradient modifier is used,
    // which already carries the caller's modifier.
    val contentBackgroundModifier = if (isAnonymousGift) ghostOverlayModifier else mainBackgroundModifier

    Box(
        modifier = contentBackgroundModifier,
        contentAlignment = Alignment.TopStart
    ) {
        val margin16 = dimensionResource(id = UiKitR.dimen.margin_16)
        val margin4 = dimensionResource(id = CoreResourcesR.dimen.default_margin_quarter)
        val textBase = colorResource(id = CoreResourcesR.color.text_base)

        // rays background
        Image(
            painter = painterResource(id = R.drawable.ic_background_decorational_rays),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.alpha(
                if (isBeingPurchased) 0f else 1f
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The quantity is passed both to pick the plural form and as the format argument, so 1
            // selects the singular text and 5 selects the plural text with 5 filled in.
            MeowTitleSmall(
                text = pluralStringResource(
                    id = CoreStringsR.plurals.community_gift_bundle_text_meow,
                    quantity, quantity
                ),
                modifier = Modifier.padding(start = margin16, top = margin16, end = margin16),
                overflow = TextOverflow.Visible
            )

            // Top padding is the quarter margin so the price sits close under the title, while
            // bottom and sides use the 16 margin.
            MeowBodySmall(
                text = price,
                modifier = Modifier.padding(
                    start = margin16,
                    end = margin16,
                    top = margin4,
                    bottom = margin16
                ),
                overflow = TextOverflow.Visible
            )
        }

        // matchParentSize takes the size of the other children without adding to it, so the
        // spinner centres over the hidden text and the tile does not grow.
        if (isBeingPurchased) {
            Box(
                modifier = Modifier.matchParentSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = textBase)
            }
        }
    }
}
