/*
 * Provides the Apollo ObjectType descriptor for the GraphQL type Follow.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Follow {
  companion object {
    val type: ObjectType = ObjectType.Builder("Follow").build()
  }
}
