/*
 * Renders one subscription SKU as a full-width row, with the interval label on the left, the price
 * on the right and an optional popular pill above them. SubSkuRow reads every shown value from
 * SubSkuUiModel and hands the price text to HorizontalSubSkuPrice, which chooses between a Prime
 * price string and a plural price-per-interval string. While a purchase is in progress, the pill
 * and price become transparent instead of being removed, so the row keeps its size, and a progress
 * spinner is drawn at the row's end. The compact flag changes only the content padding.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.bundle.PopularPill

/**
 * Prime takes priority: when isFreeWithPrimeDisplayed is true, displayedPrice and intervalPeriod
 * are ignored.
 */
@Composable
private fun HorizontalSubSkuPrice(
    isFreeWithPrimeDisplayed: Boolean,
    displayedPrice: String,
    intervalPeriod: Int,
    modifier: Modifier = Modifier,
) {
    if (isFreeWithPrimeDisplayed) {
        MeowFootnote(
            text = stringResource(StringsR.string.subscription_prime_price),
            modifier = modifier
        )
    } else {
        // intervalPeriod is used twice here: once as the plural quantity that picks the
        // grammatical form, and once as a string argument formatted next to displayedPrice.
        MeowFootnote(
            text = createAnnotatedString(
                StringsR.plurals.subscription_multimonth_price_interval_plural,
                intervalPeriod,
                null,
                displayedPrice,
                intervalPeriod.toString()
            ),
            modifier = modifier
        )
    }
}

@Composable
fun SubSkuRow(
    uiModel: SubSkuUiModel,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false
) {
    SubSkuContainer(
        modifier = modifier.fillMaxWidth(),
        isEnabled = uiModel.isEnabled
    ) {
        // Alpha 0 hides the pill and price but still measures and places them, so the row keeps
        // its width and height when the spinner appears.
        val hiddenAlpha = if (uiModel.isBeingPurchased) 0f else 1f
        // Compact keeps the double horizontal margin but uses the single default margin
        // vertically; otherwise all four sides get the double margin.
        val contentPadding = if (isCompact) {
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.default_margin_double),
                vertical = dimensionResource(R.dimen.default_margin)
            )
        } else {
            Modifier.padding(dimensionResource(R.dimen.default_margin_double))
        }
        Column(
            modifier = contentPadding,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            if (uiModel.isPopular) {
                PopularPill(
                    Modifier
                        .padding(bottom = dimensionResource(R.dimen.default_margin))
                        .align(Alignment.End)
                        .alpha(hiddenAlpha)
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val intervalPeriod = uiModel.intervalPeriod
                // A one-month interval has its own string. Any other value, for example 3, goes
                // through the plural resource with 3 as both the quantity and the format argument.
                val intervalText = if (intervalPeriod == 1) {
                    stringResource(StringsR.string.subscription_month_interval)
                } else {
                    pluralStringResource(
                        StringsR.plurals.subscription_multimonth_interval_plural,
                        intervalPeriod,
                        intervalPeriod
                    )
                }
                MeowTitleSmall(text = intervalText)
                // The weighted spacer takes the leftover width, which pushes the price to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                val pricePadding = Modifier
                    .alpha(hiddenAlpha)
                    .padding(start = dimensionResource(R.dimen.default_margin))
                HorizontalSubSkuPrice(
                    uiModel.isFreeWithPrimeDisplayed,
                    uiModel.displayedPrice,
                    intervalPeriod,
                    pricePadding
                )
            }
        }
        // The spinner reuses contentPadding, so it sits within the same inset as the transparent
        // price at the row's end.
        if (uiModel.isBeingPurchased) {
            CircularProgressIndicator(
                contentPadding
                    .align(Alignment.CenterEnd),
                colorResource(R.color.text_base)
            )
        }
    }
}
