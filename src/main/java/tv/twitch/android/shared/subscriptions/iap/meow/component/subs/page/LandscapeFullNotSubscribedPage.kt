/*
 * Lays out the landscape full-screen subscription page for a viewer who is not subscribed. A top
 * row shares its width between a vertical benefits marquee and the tier list, and a bottom row
 * puts the terms of sale at the start and the Prime section at the end. The composable holds no
 * state of its own. It reads fields from the ui model and hands each callback on unchanged to a
 * child.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.meow.tos.MeowTermsOfSale
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsMarquee
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list.AdaptiveVerticalSkuList
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime.PrimeSection
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

/**
 * Each callback goes to exactly one child. The marquee gets both marquee callbacks, the tier list
 * gets onOfferSelected, the terms of sale gets onTermsOfSaleClicked, and PrimeSection gets the
 * Prime toggle and sign-up callbacks.
 */
@Composable
fun LandscapeFullNotSubscribedPage(
    uiModel: SubscriptionProductPageUiModel.NotSubscribedPageUiModel,
    onUsePrimeOptionToggled: (Boolean) -> Unit,
    onOfferSelected: (String) -> Unit,
    onTermsOfSaleClicked: () -> Unit,
    onPrimeSignUpClicked: () -> Unit,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit,
) {
    // Only start, end and top are padded here. Bottom spacing comes from the bottom padding on the
    // terms of sale.
    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.default_margin_double),
                end = dimensionResource(id = R.dimen.default_margin_double),
                top = dimensionResource(id = R.dimen.default_margin_double),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Column measures unweighted children first, so weight(1f) gives this row the height left
        // over after the bottom row. That keeps the terms of sale and Prime row pinned at the
        // bottom.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
        ) {
            // Left column, Benefits
            SubBenefitsMarquee(
                Modifier
                    .fillMaxHeight()
                    .weight(0.61f),
                isMarqueeVertical = true,
                subBenefitsSectionUiModel = uiModel.subBenefitsSectionUiModel,
                viewStyle = SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
                onMarqueePageViewed = onMarqueePageViewed,
                onAutoScrollMarquee = onAutoScrollMarquee
            )

            // Right column, Tier list
            AdaptiveVerticalSkuList(
                subSkus = uiModel.subSkus,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.default_margin),
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 0.dp
                    )
                    .weight(0.39f),
                showBestValueTag = false,
                onOfferSelected = onOfferSelected,
            )
        }

        // Bottom row, TOS and Prime section
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Start padding is zero because the enclosing Column already applies the start margin.
            MeowTermsOfSale(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.default_margin),
                    end = dimensionResource(id = R.dimen.default_margin),
                    start = 0.dp,
                    bottom = dimensionResource(id = R.dimen.default_margin),
                ),
                productType = CommerceProductType.Subscriptions,
                onClick = onTermsOfSaleClicked
            )
            // The weighted Spacer takes all leftover width, which pushes PrimeSection against the
            // end edge whatever the width of the terms of sale.
            Spacer(modifier = Modifier.weight(1f))
            // PrimeSection takes its content from uiModel.primeSection, and both of its
            // interactions go straight back to the page's caller.
            PrimeSection(
                uiModel = uiModel.primeSection,
                onUsePrimeOptionToggled = onUsePrimeOptionToggled,
                onClick = onPrimeSignUpClicked
            )
        }
    }
}
