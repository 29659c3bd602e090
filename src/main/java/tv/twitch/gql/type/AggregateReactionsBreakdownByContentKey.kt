package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Keeps a single Apollo ObjectType descriptor named AggregateReactionsBreakdownByContentKey in its
 * companion object.
 */
class AggregateReactionsBreakdownByContentKey {
  companion object {
    val type: ObjectType = ObjectType.Builder("AggregateReactionsBreakdownByContentKey").build()
  }
}
