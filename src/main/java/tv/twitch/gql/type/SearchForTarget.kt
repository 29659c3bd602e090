/*
 * Describes one search target: the SearchIndex to search, plus an optional cursor and limit.
 * Equality and hashing cover all three fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 *
 * **Properties**
 * - cursor
 * - index
 * - limit
 */
class SearchForTarget(
  val cursor: Optional<String?>,
  val index: SearchIndex,
  val limit: Optional<Int?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is SearchForTarget) return false

    if (cursor != other.cursor) return false
    // index is always required. For cursor and limit, absent and an explicit null compare unequal.
    if (index != other.index) return false
    if (limit != other.limit) return false

    return true
  }

  override fun hashCode(): Int {
    var result = cursor.hashCode()
    result = 31 * result + index.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String = "SearchForTarget(cursor=$cursor, index=$index, limit=$limit)"
}
