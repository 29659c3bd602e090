/*
 * Holds the ReactionAssetMetadata object type descriptor, which carries only its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ReactionAssetMetadata {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReactionAssetMetadata").build()
  }
}
