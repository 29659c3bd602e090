/*
 * Chooses the layout for the subscribed page from the pager's view style and passes it the page
 * model and callbacks. Portrait, full-landscape and both tablet styles receive the marquee
 * page-view and auto-scroll callbacks. The half-landscape layout receives only the model. The
 * default and overlay styles draw nothing.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page

import androidx.compose.runtime.Composable
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.MarqueePageTrackingData
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

@Composable
fun SubscribedPage(
    viewStyle: SubscriptionPagerPresenter.ViewStyle,
    uiModel: SubscriptionProductPageUiModel.SubscribedPageUiModel,
    onMarqueePageViewed: (data: MarqueePageTrackingData) -> Unit,
    onAutoScrollMarquee: () -> Unit
) {
    when (viewStyle) {
        SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT -> {
            PortraitSubscribedPage(uiModel, onMarqueePageViewed, onAutoScrollMarquee)
        }

        // These three styles share one layout, so a change to LandscapeFullSubscribedPage affects
        // all of them.
        SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL,
        SubscriptionPagerPresenter.ViewStyle.MEOW_PORTRAIT_TABLET,
        SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET,
        -> {
            LandscapeFullSubscribedPage(uiModel, onMarqueePageViewed, onAutoScrollMarquee)
        }

        SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_HALF -> {
            // No marquee callbacks are passed here, so this layout cannot report marquee page
            // views or auto-scroll.
            LandscapeHalfSubscribedPage(uiModel)
        }

        SubscriptionPagerPresenter.ViewStyle.DEFAULT,
        SubscriptionPagerPresenter.ViewStyle.OVERLAY,
        -> {
            // Nothing is shown for these view styles.
        }
    }
}
