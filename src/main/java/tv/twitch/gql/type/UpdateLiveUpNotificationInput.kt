/*
 * Carries the two required strings for updating a live-up notification, with value equality,
 * hashing and text form over both.
 */
package tv.twitch.gql.type

class UpdateLiveUpNotificationInput(
  val liveUpNotification: String,
  val userID: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateLiveUpNotificationInput) return false
    if (liveUpNotification != other.liveUpNotification) return false
    if (userID != other.userID) return false
    return true
  }

  /**
   * Combines the two hashes as 31 * liveUpNotification's hash + userID's hash, over the same
   * fields equals compares.
   */
  override fun hashCode(): Int {
    var result = liveUpNotification.hashCode()
    result = 31 * result + userID.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdateLiveUpNotificationInput(liveUpNotification=$liveUpNotification, userID=$userID)"
  }
}
