package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.ui.kit.R

/**
 * The offers one under another, each a full-width row; the list scrolls when it does not fit.
 * Without the best value tag no row is marked popular. A disabled offer takes no taps.
 */
@Composable
fun AdaptiveVerticalSkuList(
    subSkus: List<SubSkuUiModel>,
    modifier: Modifier = Modifier,
    showBestValueTag: Boolean = false,
    onOfferSelected: (String) -> Unit,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_8)),
    ) {
        subSkus.forEach { sku ->
            SubSkuRow(
                uiModel = if (showBestValueTag) sku else sku.copy(isPopular = false),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = sku.isEnabled) { onOfferSelected(sku.sku) },
            )
        }
    }
}

/**
 * The offers side by side as tiles (landscape half screen); the row scrolls sideways when needed.
 */
@Composable
fun HorizontalSkuList(
    skuList: List<SubSkuUiModel>,
    modifier: Modifier = Modifier,
    onOfferSelected: (String) -> Unit,
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_8)),
    ) {
        skuList.forEach { sku ->
            SubSkuColumn(
                uiModel = sku,
                modifier = Modifier.clickable(enabled = sku.isEnabled) { onOfferSelected(sku.sku) },
            )
        }
    }
}
