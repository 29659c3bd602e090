/*
 * Exposes the GraphQL object type named ViewedVideosConnection as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewedVideosConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewedVideosConnection").build()
  }
}
