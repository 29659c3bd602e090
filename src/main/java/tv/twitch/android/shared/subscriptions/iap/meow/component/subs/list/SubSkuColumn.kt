/*
 * Renders one subscription SKU as a narrow vertical tile. The tile stacks an optional popular
 * pill, the interval label and the price line at the bottom of a SubSkuContainer. SubSkuColumn
 * reads every field from SubSkuUiModel and passes the same interval period to both private
 * helpers, so the label and price line are pluralized from one value. During a purchase the text
 * column is hidden with zero alpha rather than removed, so the tile keeps its measured size, and a
 * spinner is drawn centred over it.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.meow.components.typography.MeowFootnote
import tv.twitch.android.shared.meow.components.typography.MeowTitleSmall
import tv.twitch.android.shared.meow.components.typography.util.createAnnotatedString
import tv.twitch.android.shared.subscriptions.R as SubscriptionsR
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.PopularPill

/**
 * Sizes the container to its intrinsic minimum height and width, then raises the width to at least
 * sub_sku_min_width, so short labels cannot shrink the tile below that dimension.
 */
@Composable
fun SubSkuColumn(
    uiModel: SubSkuUiModel,
    modifier: Modifier = Modifier,
) {
    SubSkuContainer(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min)
            .widthIn(min = dimensionResource(SubscriptionsR.dimen.sub_sku_min_width)),
        isEnabled = uiModel.isEnabled,
        content = {
            val isBeingPurchased = uiModel.isBeingPurchased
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomStart)
                    .padding(
                        horizontal = dimensionResource(R.dimen.default_margin_double),
                        vertical = dimensionResource(R.dimen.default_margin_half),
                    )
                    .alpha(alpha = if (isBeingPurchased) 0f else 1f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The pill sits above the interval label with a half-margin gap below it, and is
                // left out entirely for SKUs not marked popular.
                if (uiModel.isPopular) {
                    PopularPill(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.default_margin_half)))
                }
                val interval = uiModel.intervalPeriod
                // One shared modifier gives both text lines their intrinsic maximum width, so each
                // measures to its full single-line text.
                val modifierWidthMax = Modifier.width(IntrinsicSize.Max)
                VerticalSubSkuMonth(
                    intervalPeriod = interval,
                    modifier = modifierWidthMax
                )
                VerticalSubSkuPrice(
                    isFreeWithPrimeDisplayed = uiModel.isFreeWithPrimeDisplayed,
                    intervalPeriod = interval,
                    displayedPrice = uiModel.displayedPrice,
                    modifier = modifierWidthMax
                )
            }
            if (isBeingPurchased) {
                // Uses the same padding as the text column and the text_base colour, and is
                // centred in the container while the column underneath is transparent.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.default_margin_double),
                            vertical = dimensionResource(R.dimen.default_margin_half),
                        )
                        .align(Alignment.Center),
                    color = colorResource(R.color.text_base)
                )
            }
        }
    )
}

@Composable
private fun VerticalSubSkuMonth(intervalPeriod: Int, modifier: Modifier) {
    // An interval of 1 uses the singular month string. Any other value, including 0, goes through
    // the plural resource; for 3, the value 3 is both the quantity and the format argument.
    val intervalText = when (intervalPeriod) {
        1 -> stringResource(StringsR.string.subscription_month_interval)
        else -> pluralStringResource(
            StringsR.plurals.subscription_multimonth_interval_plural,
            intervalPeriod,
            intervalPeriod
        )
    }

    MeowTitleSmall(text = intervalText, modifier = modifier, maxLines = 1)
}

@Composable
private fun VerticalSubSkuPrice(
    isFreeWithPrimeDisplayed: Boolean,
    intervalPeriod: Int,
    displayedPrice: String,
    modifier: Modifier = Modifier,
) {
    // When the Prime flag is set, the price and interval are ignored and a fixed Prime price
    // string is shown.
    if (isFreeWithPrimeDisplayed) {
        MeowFootnote(
            text = stringResource(StringsR.string.subscription_prime_price),
            modifier = modifier,
            maxLines = 1
        )
    } else {
        // Otherwise the plural price resource is chosen by intervalPeriod and formatted with the
        // displayed price first and the period as text second, so a six-month SKU passes its price
        // and "6". No span styles are applied.
        MeowFootnote(
            text = createAnnotatedString(
                resId = StringsR.plurals.subscription_multimonth_price_interval_plural,
                quantity = intervalPeriod,
                spanStyleTypes = null,
                formatArgs = arrayOf(
                    displayedPrice,
                    intervalPeriod.toString()
                )
            ),
            modifier = modifier,
            maxLines = 1
        )
    }
}
