/*
 * Declares the VerificationRequest GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VerificationRequest {
  companion object {
    val type: ObjectType = ObjectType.Builder("VerificationRequest").build()
  }
}
