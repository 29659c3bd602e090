/*
 * Exposes an empty schema object type named HypeTrain through its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class HypeTrain {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "HypeTrain").build()
  }
}
