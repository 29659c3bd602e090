/*
 * Declares the PredictionEventActor union, whose members are the ExtensionClient and User types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class PredictionEventActor {
  companion object {
    val type: UnionType = UnionType("PredictionEventActor", ExtensionClient.type, User.type)
  }
}
