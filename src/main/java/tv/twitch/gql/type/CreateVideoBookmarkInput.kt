/*
 * Holds the fields for creating a video bookmark: three Optional values with no defaults, which
 * callers must always pass, and two required strings, medium and platform. Instances are compared
 * and hashed by all five fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input type of CreateVideoBookmark
 */
class CreateVideoBookmarkInput(
  val broadcastID: Optional<String?>,
  val channelID: Optional<String?>,
  val description: Optional<String?>,
  val medium: String,
  val platform: String,
) {
  /**
   * Optional fields compare by wrapper, so an Absent description differs from Present(null). The
   * checks stop at the first field that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateVideoBookmarkInput) return false
    if (broadcastID != other.broadcastID) return false
    if (channelID != other.channelID) return false
    if (description != other.description) return false
    if (medium != other.medium) return false
    if (platform != other.platform) return false
    return true
  }

  /**
   * Folds the five field hashes with 31 in the same order that equals checks them, so equal inputs
   * always give equal hashes.
   */
  override fun hashCode(): Int {
    var result = broadcastID.hashCode()
    result = 31 * result + channelID.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + medium.hashCode()
    result = 31 * result + platform.hashCode()
    return result
  }

  /**
   * The Optional fields print through their own toString, so absent and present values show
   * differently.
   */
  override fun toString(): String = 
      "CreateVideoBookmarkInput(broadcastID=$broadcastID, channelID=$channelID, " +
          "description=$description, medium=$medium, platform=$platform)"}
