/*
 * Holds a social-media entry update keyed by the required channelID and id, with index, title and
 * url as Optional values a caller may leave absent. Equality, hashing and toString span all five
 * fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class UpdateSocialMediaInput(
  val channelID: String,
  val id: String,
  val index: Optional<Int?>,
  val title: Optional<String?>,
  val url: Optional<String?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateSocialMediaInput) return false
    if (channelID != other.channelID) return false
    if (id != other.id) return false
    if (index != other.index) return false
    if (title != other.title) return false
    if (url != other.url) return false
    return true
  }

  /**
   * Builds the hash as (((channelID*31+id)*31+index)*31+title)*31+url, hashing each Optional as a
   * whole, with Int overflow wrapping silently.
   */
  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + index.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + url.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdateSocialMediaInput(channelID=$channelID, id=$id, index=$index, title=$title, url=$url)"
  }
}
