/*
 * Declares a one-shot fetch keyed by item id that yields possibly null content labels and a mature
 * flag.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Single
import tv.twitch.android.models.ContentLabel

interface AdjacentFeedItemsApi {
    fun fetchAdjacentItems(itemId: String): Single<Result>

    data class Result(
        val contentLabels: List<@JvmSuppressWildcards ContentLabel>?,
        val isMature: Boolean
    )
}
