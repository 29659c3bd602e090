package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Keeps a single Apollo ObjectType descriptor named AggregateReactionsBreakdownByContentKeys in
 * its companion object.
 */
class AggregateReactionsBreakdownByContentKeys {
  companion object {
    val type: ObjectType = ObjectType.Builder("AggregateReactionsBreakdownByContentKeys").build()
  }
}
