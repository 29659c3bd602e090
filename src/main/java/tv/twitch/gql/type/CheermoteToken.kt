/*
 * Exposes the CheermoteToken GraphQL object type to Apollo by name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CheermoteToken {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CheermoteToken").build()
  }
}
