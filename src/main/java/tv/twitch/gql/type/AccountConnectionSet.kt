/*
 * Holds the ObjectType named AccountConnectionSet for use in compiled selections.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AccountConnectionSet {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AccountConnectionSet").build()
  }
}
