/*
 * Exposes the GraphQL object type descriptor ExternalChargeModel, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ExternalChargeModel {
  companion object {
    val type: ObjectType = ObjectType.Builder("ExternalChargeModel").build()
  }
}
