/*
 * Declares the Apollo descriptor for the GraphQL object type Inventory.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Inventory {
  companion object {
    val type: ObjectType = ObjectType.Builder("Inventory").build()
  }
}
