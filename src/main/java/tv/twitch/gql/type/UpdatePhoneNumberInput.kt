/*
 * Mutation arguments: phoneNumber and userID are required, while context and flow stay Absent, and
 * are not sent, unless given.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class UpdatePhoneNumberInput(
  val context: Optional<UpdatePhoneNumberContext?> = Optional.Absent,
  val flow: Optional<UpdatePhoneNumberFlow?> = Optional.Absent,
  val phoneNumber: String,
  val userID: String,
)
