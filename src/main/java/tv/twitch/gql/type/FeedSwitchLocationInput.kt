/*
 * Describes a move between two feed locations. For each side it gives the location, optional
 * location attributes and a session ID. Equality, hashing and text output use all six fields in
 * declaration order, from side first.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class FeedSwitchLocationInput {
  lateinit var fromFeedLocation: FeedLocation
    private set

  /**
   * Apollo Optional separates an omitted value from a given one, and a given value may itself be
   * null. So Absent and a present null compare as different.
   */
  lateinit var fromFeedLocationAttributes: Optional<FeedLocationAttributes?>
    private set

  lateinit var fromSessionID: String
    private set

  lateinit var toFeedLocation: FeedLocation
    private set

  lateinit var toFeedLocationAttributes: Optional<FeedLocationAttributes?>
    private set

  lateinit var toSessionID: String
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedSwitchLocationInput) return false
    if (fromFeedLocation != other.fromFeedLocation) return false
    if (fromFeedLocationAttributes != other.fromFeedLocationAttributes) return false
    if (fromSessionID != other.fromSessionID) return false
    if (toFeedLocation != other.toFeedLocation) return false
    if (toFeedLocationAttributes != other.toFeedLocationAttributes) return false
    if (toSessionID != other.toSessionID) return false
    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies the running value by 31 and adds the next field's hash. Two inputs
    // whose from and to fields are swapped therefore usually hash differently.
    var __result = fromFeedLocation.hashCode()
    __result = 31 * __result + fromFeedLocationAttributes.hashCode()
    __result = 31 * __result + fromSessionID.hashCode()
    __result = 31 * __result + toFeedLocation.hashCode()
    __result = 31 * __result + toFeedLocationAttributes.hashCode()
    __result = 31 * __result + toSessionID.hashCode()
    return __result
  }

  override fun toString(): String = "FeedSwitchLocationInput(fromFeedLocation=$fromFeedLocation, fromFeedLocationAttributes=$fromFeedLocationAttributes, fromSessionID=$fromSessionID, toFeedLocation=$toFeedLocation, toFeedLocationAttributes=$toFeedLocationAttributes, toSessionID=$toSessionID)"
}
