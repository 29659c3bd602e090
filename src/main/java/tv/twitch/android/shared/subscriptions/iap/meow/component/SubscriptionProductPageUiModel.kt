/*
 * Represents the subscription product page as one of two states, one for viewers who are not
 * subscribed and one for subscribers, and both carry a benefits section. The base copy method lets
 * callers replace only that section without knowing which state they hold.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component

import tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview.SubscribedOverviewSectionUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsSectionUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list.SubSkuUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime.PrimeSectionUiModel

sealed class SubscriptionProductPageUiModel {

    abstract val subBenefitsSectionUiModel: SubBenefitsSectionUiModel

    /**
     * Builds a new object of the receiver's own subclass with the given benefits section and
     * reuses its other fields; the when needs no else branch because the class is sealed.
     */
    fun copy(subBenefitsSectionUiModel: SubBenefitsSectionUiModel): SubscriptionProductPageUiModel {
        return when(this) {
            is NotSubscribedPageUiModel -> NotSubscribedPageUiModel(primeSection, subBenefitsSectionUiModel, subSkus)
            is SubscribedPageUiModel -> SubscribedPageUiModel(subBenefitsSectionUiModel, subscribedOverviewSection)
        }
    }

    data class NotSubscribedPageUiModel(
        val primeSection: PrimeSectionUiModel,
        override val subBenefitsSectionUiModel: SubBenefitsSectionUiModel,
        val subSkus: List<SubSkuUiModel>
    ) : SubscriptionProductPageUiModel()

    data class SubscribedPageUiModel(
        override val subBenefitsSectionUiModel: SubBenefitsSectionUiModel,
        val subscribedOverviewSection: SubscribedOverviewSectionUiModel,
    ) : SubscriptionProductPageUiModel()

}
