package tv.twitch.gql.type

/**
 * One tag name and value bound to an offer request.
 */
data class OfferTagBindingInput(
  val tagName: String,
  val tagValue: String
)
