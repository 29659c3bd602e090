/*
 * Renders only the subscribed overview section, padded on every side by the double default margin,
 * with no benefits marquee, so unlike the other subscribed pages it takes no tracking or
 * auto-scroll callbacks.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview.SubscribedOverviewSection

@Composable
fun LandscapeHalfSubscribedPage(
    uiModel: SubscriptionProductPageUiModel.SubscribedPageUiModel
) {
    val modifier = Modifier
        .padding(
            dimensionResource(R.dimen.default_margin_double),
        )
    SubscribedOverviewSection(uiModel.subscribedOverviewSection, modifier)
}
