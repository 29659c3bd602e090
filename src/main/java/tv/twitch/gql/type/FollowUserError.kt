/*
 * Supplies the Apollo ObjectType descriptor for the FollowUserError GraphQL type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FollowUserError {
  companion object {
    val type: ObjectType = ObjectType.Builder("FollowUserError").build()
  }
}
