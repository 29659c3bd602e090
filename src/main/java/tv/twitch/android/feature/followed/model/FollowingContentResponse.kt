/*
 * Bundles content collections; isEmpty is true when every one is empty, or none exist.
 */
package tv.twitch.android.feature.followed.model

data class FollowingContentResponse(val collections: List<FollowingContentItemCollection>) {
    constructor(collection: FollowingContentItemCollection) : this(listOf(collection))

    fun isEmpty(): Boolean = collections.all { it.isEmpty() }
}
