/*
 * Declares a single cursor-paged fetch, returned as an Rx Single that emits one page or an error.
 */
package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitPageModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitPlatform

/**
 * Pages through the signed-in user's subscription benefits on one platform.
 */
interface SubscriptionBenefitApi {
    /**
     * The cursor is nullable, and each call yields one page model for the given limit and avatar
     * size.
     */
    fun getSubscriptionBenefitPage(
        platform: SubscriptionBenefitPlatform,
        cursor: String?,
        limit: Int,
        avatarSize: Int
    ): Single<SubscriptionBenefitPageModel>
}
