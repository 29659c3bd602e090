/*
 * Supplies the Apollo ObjectType descriptor for the ValidateVerificationCodePayload GraphQL
 * object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ValidateVerificationCodePayload {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("ValidateVerificationCodePayload").build()
  }

}
