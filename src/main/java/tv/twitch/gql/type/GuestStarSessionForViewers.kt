/*
 * Exposes an empty schema object type named GuestStarSessionForViewers for lookups.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GuestStarSessionForViewers {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "GuestStarSessionForViewers").build()
  }
}
