/*
 * Describes the ad context query selections: adContext is requested with the context variable, and
 * from it the decline state and the non-null radToken string are read. Leaf lists precede __root
 * because the object initializes its properties in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AdContext
import tv.twitch.gql.type.AdContextDeclineState
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString

object GrandDadsQuerySelections {
  /**
   * shouldDecline is non-null while reason is nullable, so a decline state can arrive without any
   * reason.
   */
  private val declineState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shouldDecline",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build()
  )

  private val adContext: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "declineState",
      type = AdContextDeclineState.type.notNull()
    ).selections(
      selections = declineState
    ).build(),
    CompiledField.Builder(
      name = "radToken",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * adContext is nullable, and its single argument passes the whole context variable through as
   * is, unlike an inline object assembled from separate variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "adContext",
      type = AdContext.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "context",
          value = CompiledVariable("context")
        ).build()
      )
    ).selections(
      selections = adContext
    ).build()
  )
}
