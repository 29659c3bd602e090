/*
 * Registers the schema object type CreatorHomeCluster with Apollo by name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorHomeCluster {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CreatorHomeCluster")
        .build()
  }
}
