/*
 * Holds the Apollo ObjectType describing the RegisterTwoFactorConfirmationError GraphQL type, for
 * schema lookups.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class RegisterTwoFactorConfirmationError {
  companion object {
    val type: ObjectType = ObjectType.Builder("RegisterTwoFactorConfirmationError").build()
  }
}
