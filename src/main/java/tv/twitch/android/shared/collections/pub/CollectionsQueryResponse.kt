/*
 * Holds one page of a user's collections, a flag for more pages, and the cursor to continue from.
 */
package tv.twitch.android.shared.collections.pub

import tv.twitch.android.models.CollectionModel

data class CollectionsQueryResponse(
    val collections: List<CollectionModel>,
    val hasMoreCollections: Boolean,
    val lastCursor: String?
)
