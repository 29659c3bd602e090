package tv.twitch.android.shared.subscriptions.sections

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.models.config.SubscriptionSectionConfig
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer

/**
 * What the subscribe call-to-action section shows: the product, where the section sits, the offer
 * and prime choices the user made, and the section config built from them.
 */
data class SubsCtaSectionViewModel(
    val product: SubscriptionProductViewModel,
    val amazonConnectionStatus: AmazonConnectionStatus,
    val ctaContainer: ViewDelegateContainer,
    val pagerViewStyle: SubscriptionPagerPresenter.ViewStyle,
    val selectedOffer: GoogleOfferModel<Offer.Subscription>?,
    val productSubscriptionStatus: ProductSubscriptionStatus,
    val primeSelected: Boolean,
    val sectionConfig: SubscriptionSectionConfig
)
