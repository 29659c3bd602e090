/*
 * Supplies the Apollo ObjectType descriptor for the ValidateVerificationCodeError GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ValidateVerificationCodeError {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("ValidateVerificationCodeError").build()
  }

}
