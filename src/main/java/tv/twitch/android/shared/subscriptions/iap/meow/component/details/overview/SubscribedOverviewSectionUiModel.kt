/*
 * Holds the ready-to-display text and badge bitmap result for the subscribed overview section;
 * nullable fields may be absent, and the button text is private.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview

import tv.twitch.android.shared.meow.helpers.BitmapResult

data class SubscribedOverviewSectionUiModel(
    val titleText: String,
    val subscriptionStatusText: String?,
    val cumulativeTenureMonthsText: String?,
    val subAnniversaryDaysText: String?,
    val badgeProgressTitleText: String,
    val subBadgeBitmapProgressModel: BitmapResult?,
    val subNextAnniversaryGoal: String?,
    private val manageSubscriptionButtonText: String
)
