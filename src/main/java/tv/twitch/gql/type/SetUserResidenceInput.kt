/*
 * Country code and user ID are required; zipCode may be absent, null, or set.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class SetUserResidenceInput(
  val countryCode: String,
  val userID: String,
  val zipCode: Optional<String?>,
)
