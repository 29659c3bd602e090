/*
 * Value object with an id, a url and a required integer volume, compared and hashed field by
 * field.
 */
package tv.twitch.gql.type

class AlertViewerChatNotificationSoundInput(
  val id: String,
  val url: String,
  val volume: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertViewerChatNotificationSoundInput) return false
    if (id != other.id) return false
    if (url != other.url) return false
    if (volume != other.volume) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + url.hashCode()
    // The Int volume is added directly, without calling hashCode. For example, id hash 1, url hash
    // 2 and volume 5 give 31*(31*1+2)+5 = 1028.
    result = 31 * result + volume
    return result
  }

  override fun toString(): String = "AlertViewerChatNotificationSoundInput(id=$id, url=$url, volume=$volume)"
}
