/*
 * Exposes an Apollo InterfaceType, not an ObjectType, named Directory, via its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

class Directory {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Directory").build()
  }
}
