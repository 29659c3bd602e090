/*
 * Declares the VerifyContactMethodPayload GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VerifyContactMethodPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("VerifyContactMethodPayload").build()
  }
}
