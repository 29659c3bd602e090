/*
 * Registers CreatorHomeCard with Apollo as a schema interface type rather than an object type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

class CreatorHomeCard {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "CreatorHomeCard")
        .build()
  }
}
