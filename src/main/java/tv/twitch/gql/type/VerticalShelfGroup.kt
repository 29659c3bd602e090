/*
 * Declares the VerticalShelfGroup GraphQL object type as an Apollo ObjectType descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VerticalShelfGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("VerticalShelfGroup").build()
  }
}
