/*
 * Lays out the subscribed product page for the full landscape style: a column padded by the double
 * default margin holds one row, and that row places the benefits marquee beside the subscribed
 * overview section. Both sections read from the same subscribed page model. The marquee gets the
 * page-viewed and auto-scroll callbacks unchanged, and the overview takes no callbacks.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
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
fun LandscapeFullSubscribedPage(
    uiModel: SubscriptionProductPageUiModel.SubscribedPageUiModel,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit

) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.default_margin_double)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // As the column's only child, a weight of 1 gives this row all of the column's height left
        // after padding, so the marquee below can fill that height.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val subBenefitsSectionUiModel = uiModel.subBenefitsSectionUiModel
            val viewStyle = SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL
            // The row splits its width 0.61 to 0.39 between the two sections. For a 1000 px row,
            // the marquee gets 610 px and the overview 390 px, and the overview's start margin
            // comes out of its own share. This call passes true in the slot where the portrait
            // page passes false.
            SubBenefitsMarquee(
                Modifier
                    .fillMaxHeight()
                    .weight(0.61f),
                true,
                subBenefitsSectionUiModel,
                viewStyle,
                onMarqueePageViewed,
                onAutoScrollMarquee
            )
            // The start margin keeps the overview text from touching the marquee's edge.
            SubscribedOverviewSection(
                uiModel.subscribedOverviewSection,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.default_margin))
                    .weight(0.39f)
            )
        }
    }
}
