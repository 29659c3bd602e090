/*
 * Exposes a one-shot Rx fetch of the Turbo subscription product.
 */
package tv.twitch.android.shared.subscriptions.pub.turbo

import io.reactivex.Single

interface TurboApi {
    fun fetchTurboSubscriptionProduct(): Single<TurboSubscriptionProduct>
}
