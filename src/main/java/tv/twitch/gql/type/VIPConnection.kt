/*
 * Supplies the Apollo ObjectType descriptor for the VIPConnection GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VIPConnection {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("VIPConnection").build()
  }

}
