/*
 * Lays out the subscribed product page for portrait: a column stacks the benefits marquee above
 * the subscribed overview section. The column has the double default margin at the sides and the
 * single margin at the top and bottom. The overview is measured at its minimum intrinsic height,
 * and the weighted marquee gets the height left over.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview.SubscribedOverviewSection
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsMarquee
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

@Composable
fun PortraitSubscribedPage(
    uiModel: SubscriptionProductPageUiModel.SubscribedPageUiModel,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.default_margin_double),
                vertical = dimensionResource(R.dimen.default_margin),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The scope lets both sections read their models straight from the page model.
        with(uiModel) {
            // In a column, a weight of 1 sizes the marquee after the unweighted overview, so the
            // marquee shrinks or grows with whatever height the overview leaves. The bottom
            // padding sits inside that share and spaces the marquee from the overview.
            SubBenefitsMarquee(
                Modifier
                    .weight(1f)
                    .padding(bottom = dimensionResource(R.dimen.default_margin)),
                false,
                subBenefitsSectionUiModel,
                SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT,
                onMarqueePageViewed,
                onAutoScrollMarquee
            )
            // The minimum intrinsic height keeps the overview only as tall as its content needs,
            // which leaves the most room for the marquee.
            SubscribedOverviewSection(subscribedOverviewSection, Modifier.height(IntrinsicSize.Min))
        }
    }
}
