/*
 * Carries the input for a clip update, where slug is required. shouldFeature and title default to
 * Optional.Absent, so they are left out of the request unless passed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class UpdateClipInput(
  val shouldFeature: Optional<Boolean?> = Optional.Absent,
  val slug: String,
  val title: Optional<String?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateClipInput) return false
    if (shouldFeature != other.shouldFeature) return false
    if (slug != other.slug) return false
    if (title != other.title) return false
    return true
  }

  /**
   * Computes (h(shouldFeature) * 31 + h(slug)) * 31 + h(title) from the same three fields that
   * equals compares.
   */
  override fun hashCode(): Int {
    var result = shouldFeature.hashCode()
    result = 31 * result + slug.hashCode()
    result = 31 * result + title.hashCode()
    return result
  }

  override fun toString(): String =
      "UpdateClipInput(shouldFeature=$shouldFeature, slug=$slug, title=$title)"
}
