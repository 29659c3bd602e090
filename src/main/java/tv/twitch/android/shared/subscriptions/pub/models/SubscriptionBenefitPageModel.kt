/*
 * Holds one page of benefit nodes plus paging flags; benefits may be null.
 */
package tv.twitch.android.shared.subscriptions.pub.models

data class SubscriptionBenefitPageModel(
    val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    val benefits: List<SubscriptionBenefitNodeModel>?
)
