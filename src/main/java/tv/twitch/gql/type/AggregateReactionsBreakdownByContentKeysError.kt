package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Keeps a single Apollo ObjectType descriptor named AggregateReactionsBreakdownByContentKeysError
 * in its companion object, created once.
 */
class AggregateReactionsBreakdownByContentKeysError {
  companion object {
    val type: ObjectType = ObjectType.Builder("AggregateReactionsBreakdownByContentKeysError").build()
  }
}
