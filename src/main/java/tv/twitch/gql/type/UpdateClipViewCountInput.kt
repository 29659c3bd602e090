/*
 * Wraps the single required slug for a view-count update; equality, hash and text form all come
 * from that slug alone.
 */
package tv.twitch.gql.type

class UpdateClipViewCountInput(
  val slug: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateClipViewCountInput) return false
    if (slug != other.slug) return false
    return true
  }

  override fun hashCode(): Int = slug.hashCode()

  override fun toString(): String = "UpdateClipViewCountInput(slug=$slug)"
}
