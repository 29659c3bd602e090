/*
 * Holds the Apollo InterfaceType descriptor for the GraphQL HypeTrainReward interface.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

class HypeTrainReward {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HypeTrainReward").build()
  }
}
