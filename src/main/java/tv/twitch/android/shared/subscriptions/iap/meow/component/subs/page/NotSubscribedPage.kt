/*
 * Picks the not-subscribed page layout that matches the pager's ViewStyle. It passes the same UI
 * model and all seven callbacks through unchanged, so every layout receives identical data and
 * event wiring. Three layouts are used: portrait, full landscape and half landscape. Any new
 * ViewStyle value needs its own branch here to decide which of these, if any, it renders.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.page

import androidx.compose.runtime.Composable
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel.NotSubscribedPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle

@Composable
fun NotSubscribedPage(
    viewStyle: SubscriptionPagerPresenter.ViewStyle,
    uiModel: NotSubscribedPageUiModel,
    onUsePrimeOptionToggled: (checked: Boolean) -> Unit,
    onOfferSelected: (offerId: String) -> Unit,
    onTermsOfSaleClicked: () -> Unit,
    onPrimeSignUpClicked: () -> Unit,
    onMarqueePageViewed: (MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {
    when (viewStyle) {
        // Only the plain phone portrait style reaches the portrait layout.
        ViewStyle.MEOW_PORTRAIT -> {
            PortraitNotSubscribedPage(
                uiModel = uiModel,
                onUsePrimeOptionToggled = onUsePrimeOptionToggled,
                onOfferSelected = onOfferSelected,
                onTermsOfSaleClicked = onTermsOfSaleClicked,
                onPrimeSignUpClicked = onPrimeSignUpClicked,
                onMarqueePageViewed = onMarqueePageViewed,
                onAutoScrollMarquee = onAutoScrollMarquee,
            )
        }
        // MEOW_PORTRAIT_TABLET is grouped with the landscape styles, so a tablet gets the full
        // landscape layout in both orientations, not the portrait one.
        ViewStyle.MEOW_LANDSCAPE_FULL,
        ViewStyle.MEOW_LANDSCAPE_TABLET,
        ViewStyle.MEOW_PORTRAIT_TABLET -> {
            LandscapeFullNotSubscribedPage(
                uiModel = uiModel,
                onUsePrimeOptionToggled = onUsePrimeOptionToggled,
                onOfferSelected = onOfferSelected,
                onTermsOfSaleClicked = onTermsOfSaleClicked,
                onPrimeSignUpClicked = onPrimeSignUpClicked,
                onMarqueePageViewed = onMarqueePageViewed,
                onAutoScrollMarquee = onAutoScrollMarquee,
            )
        }
        // This is the only branch that reaches LandscapeHalfNotSubscribedPage, which hardcodes
        // this same style for its marquee.
        ViewStyle.MEOW_LANDSCAPE_HALF -> {
            LandscapeHalfNotSubscribedPage(
                uiModel = uiModel,
                onUsePrimeOptionToggled = onUsePrimeOptionToggled,
                onOfferSelected = onOfferSelected,
                onTermsOfSaleClicked = onTermsOfSaleClicked,
                onPrimeSignUpClicked = onPrimeSignUpClicked,
                onMarqueePageViewed = onMarqueePageViewed,
                onAutoScrollMarquee = onAutoScrollMarquee,
            )
        }
        // Nothing is shown for these styles
        ViewStyle.DEFAULT,
        ViewStyle.OVERLAY -> {}
    }
}
