/*
 * Bundles the content ID, content type and tag names for a freeform-tags update, with equality and
 * hashing over all three fields.
 */
package tv.twitch.gql.type

class SetFreeformTagsInput(
  val contentID: String,
  val contentType: FreeformContentType,
  val freeformTagNames: List<String>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetFreeformTagsInput) return false
    if (contentID != other.contentID) return false
    if (contentType != other.contentType) return false
    // List equality depends on order, so ["a","b"] and ["b","a"] count as different inputs.
    if (freeformTagNames != other.freeformTagNames) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the three hashes with 31, in the same order that equals checks the fields.
    var result = contentID.hashCode()
    result = 31 * result + contentType.hashCode()
    result = 31 * result + freeformTagNames.hashCode()
    return result
  }

  override fun toString(): String =
      "SetFreeformTagsInput(contentID=${contentID}, contentType=${contentType}, freeformTagNames=${freeformTagNames})"
}
