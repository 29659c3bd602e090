/*
 * Narrows a feed location with optional category and collection ID allowlists, and is compared,
 * hashed and printed as a value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class FeedLocationAttributes(
  categoryIDAllowlist: Optional<List<String>?> = Optional.Absent,
  collectionIDAllowlist: Optional<List<String>?> = Optional.Absent
) {
  /**
   * Each allowlist has three states: Optional.Absent omits it, Present(null) sends null, and
   * Present(list) sends the IDs. List equality is element-wise and depends on order, so [a, b] and
   * [b, a] differ.
   */
  val categoryIDAllowlist: Optional<List<String>?> = categoryIDAllowlist

  val collectionIDAllowlist: Optional<List<String>?> = collectionIDAllowlist

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FeedLocationAttributes) return false

    if (categoryIDAllowlist != other.categoryIDAllowlist) return false

    if (collectionIDAllowlist != other.collectionIDAllowlist) return false

    return true
  }

  override fun hashCode(): Int {
    var result = categoryIDAllowlist.hashCode()
    result = 31 * result + collectionIDAllowlist.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedLocationAttributes(categoryIDAllowlist=$categoryIDAllowlist, collectionIDAllowlist=$collectionIDAllowlist)"
  }
}
