/*
 * Holds the Query object type descriptor, built from its name with nothing else.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
