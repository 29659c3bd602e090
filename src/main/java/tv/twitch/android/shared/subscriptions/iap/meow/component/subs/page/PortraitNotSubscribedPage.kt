/*
 * Lays out the portrait page for a viewer who is not subscribed. It stacks four parts from top to
 * bottom: a benefits marquee, a Prime section, a list of subscription offers and the terms-of-sale
 * text. It keeps no state of its own. Everything it draws comes from the ui model's fields, and
 * each user action is passed straight to one of the callbacks the caller supplies.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.meow.tos.MeowTermsOfSale
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsMarquee
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list.AdaptiveVerticalSkuList
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime.PrimeSection
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.R as SubscriptionsR

/**
 * Each callback reaches exactly one child: onOfferSelected goes to the offer list, the Prime
 * callbacks go to PrimeSection and the marquee callbacks go to SubBenefitsMarquee.
 */
@Composable
fun PortraitNotSubscribedPage(
    uiModel: SubscriptionProductPageUiModel.NotSubscribedPageUiModel,
    onUsePrimeOptionToggled: (Boolean) -> Unit,
    onOfferSelected: (String) -> Unit,
    onTermsOfSaleClicked: () -> Unit,
    onPrimeSignUpClicked: () -> Unit,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {
    // The column fills the available height but packs its children at the top, so any spare space
    // ends up below the terms-of-sale text.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                horizontal = dimensionResource(R.dimen.default_margin_double),
                vertical = dimensionResource(R.dimen.default_margin)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The marquee gets a fixed height from a portrait dimension resource, so its size does not
        // depend on the content of the benefits section.
        SubBenefitsMarquee(
            modifier = Modifier.height(
                dimensionResource(id = SubscriptionsR.dimen.sub_marquee_portrait_variant_height)
            ),
            subBenefitsSectionUiModel = uiModel.subBenefitsSectionUiModel,
            onMarqueePageViewed = onMarqueePageViewed,
            onAutoScrollMarquee = onAutoScrollMarquee,
            isMarqueeVertical = false,
            viewStyle = SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT
        )
        // The End arrangement in a full-width row pushes the Prime section to the right edge
        // instead of the left.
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
        // A weight of 1 with fill set to false lets the list take at most the height left over by
        // the other children without stretching to fill it. This keeps room for the terms-of-sale
        // text below it.
        AdaptiveVerticalSkuList(
            subSkus = uiModel.subSkus,
            modifier = Modifier.fillMaxWidth().weight(1f, false),
            showBestValueTag = true,
            onOfferSelected = onOfferSelected,
        )
        // The top padding separates the terms-of-sale text from the last offer in the list.
        MeowTermsOfSale(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin)),
            productType = CommerceProductType.Subscriptions,
            onClick = onTermsOfSaleClicked
        )
    }
}
