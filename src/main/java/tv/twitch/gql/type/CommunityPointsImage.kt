/*
 * Declares the Apollo ObjectType descriptor for the GraphQL type named CommunityPointsImage.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CommunityPointsImage {
  companion object {
    val type: ObjectType = ObjectType.Builder("CommunityPointsImage").build()
  }
}
