/*
 * Lays out the not-subscribed subscription page for the half-width landscape style as a single
 * padded column. From top to bottom it shows the benefits marquee, a row holding the Prime
 * section, the SKU offers and the terms-of-sale link. The function keeps no state of its own. Each
 * child reads its own part of the NotSubscribedPageUiModel, and each callback passed in is handed
 * unchanged to the child that raises it. User actions therefore reach the caller directly, with no
 * processing here.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.meow.tos.MeowTermsOfSale
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel.NotSubscribedPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsMarquee
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list.HorizontalSkuList
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime.PrimeSection
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle

@Composable
fun LandscapeHalfNotSubscribedPage(
    uiModel: NotSubscribedPageUiModel,
    onUsePrimeOptionToggled: (checked: Boolean) -> Unit,
    onOfferSelected: (offerId: String) -> Unit,
    onTermsOfSaleClicked: () -> Unit,
    onPrimeSignUpClicked: () -> Unit,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {

    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.default_margin_double),
            vertical = dimensionResource(R.dimen.default_margin)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The weight(1f) gives the marquee only the height left over after the Prime row, SKU list
        // and terms have been measured at their natural size. This keeps those purchase controls
        // in the column rather than letting the marquee claim space first. The style is fixed to
        // MEOW_LANDSCAPE_HALF because NotSubscribedPage routes only that style to this layout, and
        // the marquee is set non-vertical.
        SubBenefitsMarquee(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            isMarqueeVertical = false,
            subBenefitsSectionUiModel = uiModel.subBenefitsSectionUiModel,
            viewStyle = ViewStyle.MEOW_LANDSCAPE_HALF,
            onMarqueePageViewed = onMarqueePageViewed,
            onAutoScrollMarquee = onAutoScrollMarquee,
        )

        // Arrangement.End moves the Prime section to the right edge, overriding the column's Start
        // alignment for this one element.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

            PrimeSection(
                uiModel = uiModel.primeSection,
                onUsePrimeOptionToggled = onUsePrimeOptionToggled,
                onClick = onPrimeSignUpClicked
            )
        }

        // Aligning this one child to CenterHorizontally centers the offers while the other
        // children keep the column's Start alignment.
        HorizontalSkuList(
            skuList = uiModel.subSkus,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onOfferSelected = onOfferSelected
        )

        // The top padding separates the terms link from the SKU list above it. The product type
        // tells the shared terms component that the sale is for subscriptions.
        MeowTermsOfSale(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin)),
            productType = CommerceProductType.Subscriptions,
            onClick = onTermsOfSaleClicked
        )
    }
}
