package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Completable

/**
 * The local store of subscription purchases.
 */
interface ISubscriptionDatabase {
    /**
     * Empties every table, e.g. when the user logs out.
     */
    fun clearAll(): Completable
}
