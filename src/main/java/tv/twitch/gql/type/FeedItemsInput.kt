/*
 * Carries the arguments of a feed-items GraphQL request as an immutable value that is compared by
 * content. Only context, feedLocation and requestID are required. Every other argument is wrapped
 * in Apollo's Optional and defaults to Optional.Absent, which leaves the field out of the request
 * instead of sending null. Equality, hashing and the text form all cover the same eleven
 * properties, so two inputs built from the same arguments compare and hash alike.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class FeedItemsInput(
  adAttributes: Optional<FeedAdAttributes?> = Optional.Absent,
  context: RecommendationsContext,
  fallbackCursor: Optional<String> = Optional.Absent,
  feedLocation: FeedLocation,
  feedLocationAttributes: Optional<FeedLocationAttributes?> = Optional.Absent,
  ingress: Optional<Ingress?> = Optional.Absent,
  limit: Optional<Int?> = Optional.Absent,
  pendingInteractions: Optional<List<FeedInteractionInput>?> = Optional.Absent,
  requestID: String,
  sessionID: Optional<String?> = Optional.Absent,
  variantOverride: Optional<String?> = Optional.Absent
) {
  val adAttributes: Optional<FeedAdAttributes?> = adAttributes

  val context: RecommendationsContext = context

  /**
   * Unlike the other optional arguments, the wrapped cursor is non-nullable, so it can be omitted
   * but never sent as an explicit null.
   */
  val fallbackCursor: Optional<String> = fallbackCursor

  val feedLocation: FeedLocation = feedLocation

  val feedLocationAttributes: Optional<FeedLocationAttributes?> = feedLocationAttributes

  val ingress: Optional<Ingress?> = ingress

  val limit: Optional<Int?> = limit

  val pendingInteractions: Optional<List<FeedInteractionInput>?> = pendingInteractions

  val requestID: String = requestID

  val sessionID: Optional<String?> = sessionID

  val variantOverride: Optional<String?> = variantOverride

  /**
   * Compares all eleven properties. Because Optional.Absent and Optional.Present(null) are
   * different values, an omitted argument does not equal an explicit null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FeedItemsInput) return false

    if (adAttributes != other.adAttributes) return false

    if (context != other.context) return false

    if (fallbackCursor != other.fallbackCursor) return false

    if (feedLocation != other.feedLocation) return false

    if (feedLocationAttributes != other.feedLocationAttributes) return false

    if (ingress != other.ingress) return false

    if (limit != other.limit) return false

    if (pendingInteractions != other.pendingInteractions) return false

    if (requestID != other.requestID) return false

    if (sessionID != other.sessionID) return false

    if (variantOverride != other.variantOverride) return false

    return true
  }

  /**
   * Folds the property hashes in declaration order with the usual multiplier of 31. It uses the
   * same fields as equals, so equal inputs always hash alike.
   */
  override fun hashCode(): Int {
    var result = adAttributes.hashCode()
    result = 31 * result + context.hashCode()
    result = 31 * result + fallbackCursor.hashCode()
    result = 31 * result + feedLocation.hashCode()
    result = 31 * result + feedLocationAttributes.hashCode()
    result = 31 * result + ingress.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + pendingInteractions.hashCode()
    result = 31 * result + requestID.hashCode()
    result = 31 * result + sessionID.hashCode()
    result = 31 * result + variantOverride.hashCode()
    return result
  }

  override fun toString(): String {
    return "FeedItemsInput(adAttributes=$adAttributes, context=$context, fallbackCursor=$fallbackCursor, feedLocation=$feedLocation, feedLocationAttributes=$feedLocationAttributes, ingress=$ingress, limit=$limit, pendingInteractions=$pendingInteractions, requestID=$requestID, sessionID=$sessionID, variantOverride=$variantOverride)"
  }
}
