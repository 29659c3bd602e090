/*
 * Models the rows of the subscription benefits section as a closed set of kinds. Each kind has a
 * title, a subtitle and a tracking id. Emotes, Badge and Intro also carry a nullable bitmap, which
 * the section-model update functions fill in later.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import tv.twitch.android.shared.meow.helpers.BitmapResult

sealed class SubscriptionBenefit {
    /**
     * The id defaults to a fixed string for each subclass, so two entries of the same kind share
     * an id unless one is passed in.
     */
    abstract val uniqueTrackingId: String
    abstract val title: String
    abstract val subtitle: String?

    data class Emotes(
        override val uniqueTrackingId: String = "emote",
        override val title: String,
        override val subtitle: String,
        val emoteBitmapResult: BitmapResult?,
        val emoteGridConfig: EmoteGridConfig
    ) : SubscriptionBenefit()

    data class Badge(
        override val uniqueTrackingId: String = "badge",
        override val title: String,
        override val subtitle: String,
        val badgeBitmapResult: BitmapResult?
    ) : SubscriptionBenefit()

    data class AdFree(
        override val uniqueTrackingId: String = "adfree",
        override val title: String,
        override val subtitle: String? = null
    ) : SubscriptionBenefit()

    data class Intro(
        override val uniqueTrackingId: String = "support",
        override val title: String,
        override val subtitle: String?,
        val profileImageBitmapResult: BitmapResult?
    ) : SubscriptionBenefit()
}
