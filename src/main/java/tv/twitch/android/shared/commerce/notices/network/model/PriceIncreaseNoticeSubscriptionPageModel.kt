/*
 * Holds one page of benefits and its paging flags; benefits may be null.
 */
package tv.twitch.android.shared.commerce.notices.network.model

data class PriceIncreaseNoticeSubscriptionPageModel(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val benefits: List<PriceIncreaseNoticeSubscriptionModel>?
)
