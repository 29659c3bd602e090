/*
 * Maps the public GameSort values one to one onto the GraphQL enum, with UNKNOWN going to its
 * unknown case.
 */
package tv.twitch.android.shared.games.list.network

import tv.twitch.android.shared.games.list.pub.GameSort
import tv.twitch.gql.type.GameSort as GqlGameSort

internal fun GameSort.toGql(): GqlGameSort = when (this) {
    GameSort.VIEWER_COUNT -> GqlGameSort.VIEWER_COUNT
    GameSort.RELEVANCE -> GqlGameSort.RELEVANCE
    GameSort.UNKNOWN -> GqlGameSort.UNKNOWN__
}
