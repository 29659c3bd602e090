package tv.twitch.android.shared.subscriptions.pager

import io.reactivex.Flowable

/**
 * A page of the subscription pager; the pager listens to each page's events (dismiss, purchase
 * results, entering the store's purchase flow).
 */
interface SubscriptionPage {
    fun pageEventObserver(): Flowable<SubscriptionPageEvent>
}
