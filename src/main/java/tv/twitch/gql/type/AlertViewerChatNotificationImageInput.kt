/*
 * Value object whose volume is an Apollo Optional, so an absent volume and an explicit null stay
 * distinguishable. Equality and hashing cover id, url and volume.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class AlertViewerChatNotificationImageInput(
  val id: String,
  val url: String,
  val volume: Optional<Int?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertViewerChatNotificationImageInput) return false
    if (id != other.id) return false
    if (url != other.url) return false
    if (volume != other.volume) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + url.hashCode()
    // Hashes the Optional wrapper itself, so two inputs hash alike only when the volume's presence
    // and its value both match.
    result = 31 * result + volume.hashCode()
    return result
  }

  override fun toString(): String = "AlertViewerChatNotificationImageInput(id=$id, url=$url, volume=$volume)"
}
