/*
 * Holds the GraphQL object type descriptor named ResourceRestrictionExemption, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ResourceRestrictionExemption {
  companion object {
    val type: ObjectType = ObjectType.Builder("ResourceRestrictionExemption").build()
  }
}
