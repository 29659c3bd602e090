/*
 * Holds an Apollo object type descriptor named SetUserResidencePayload, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetUserResidencePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetUserResidencePayload").build()
  }
}
