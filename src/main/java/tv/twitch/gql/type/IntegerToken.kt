/*
 * Declares the Apollo descriptor for the GraphQL object type IntegerToken.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class IntegerToken {
  companion object {
    val type: ObjectType = ObjectType.Builder("IntegerToken").build()
  }
}
