/*
 * Describes a channel referrals query that fetches videoPlayReferrals twice, once with the
 * dimension COUNTRY and once with PLATFORM, both with the same start, end and first variables and
 * the ALL filter. Each copy returns items shaped by the AggregatedReferrals fragment and a
 * non-null total. The user is requested under the alias channel together with its id. Lists are
 * declared before the lists that embed them, because object initialisation runs top to bottom and
 * an earlier reference to a later list would read null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.AggregatedReferralsFragmentSelections
import tv.twitch.gql.type.AggregatedReferrals
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VideoPlayReferrals

public object StreamSummaryReferralsQuerySelections {
  /**
   * The __typename entry lets the fragment apply only to items whose type is AggregatedReferrals.
   * __items serves the countries copy and __items0 the platforms copy.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AggregatedReferrals",
      possibleTypes = listOf("AggregatedReferrals")
    ).selections(
      selections = AggregatedReferralsFragmentSelections.__root
    ).build()
  )

  /**
   * items has type [AggregatedReferrals!], so the list may be null but no entry in it may be.
   * total is a non-null Int.
   */
  private val __videoPlayReferrals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = AggregatedReferrals.type.notNull().list()
    ).selections(
      selections = __items
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __items0: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AggregatedReferrals",
      possibleTypes = listOf("AggregatedReferrals")
    ).selections(
      selections = AggregatedReferralsFragmentSelections.__root
    ).build()
  )

  /**
   * This list has the same shape as __videoPlayReferrals and is used by the platforms alias.
   */
  private val __videoPlayReferrals0: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = AggregatedReferrals.type.notNull().list()
    ).selections(
      selections = __items0
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The two videoPlayReferrals fields need distinct aliases, because GraphQL does not allow two
   * fields with one response key and different arguments. Here they differ only in dimension,
   * COUNTRY against PLATFORM. COUNTRY, PLATFORM and ALL are fixed literals. end, first and start
   * are CompiledVariable references that are resolved from the operation's variables.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "videoPlayReferrals",
      type = VideoPlayReferrals.type
    ).alias(
      alias = "countries"
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "dimension",
          value = "COUNTRY"
        ).build(),
        CompiledArgument.Builder(
          name = "end",
          value = CompiledVariable("end")
        ).build(),
        CompiledArgument.Builder(
          name = "filter",
          value = "ALL"
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          name = "start",
          value = CompiledVariable("start")
        ).build()
      )
    ).selections(
      selections = __videoPlayReferrals
    ).build(),
    CompiledField.Builder(
      name = "videoPlayReferrals",
      type = VideoPlayReferrals.type
    ).alias(
      alias = "platforms"
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "dimension",
          value = "PLATFORM"
        ).build(),
        CompiledArgument.Builder(
          name = "end",
          value = CompiledVariable("end")
        ).build(),
        CompiledArgument.Builder(
          name = "filter",
          value = "ALL"
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          name = "start",
          value = CompiledVariable("start")
        ).build()
      )
    ).selections(
      selections = __videoPlayReferrals0
    ).build()
  )

  /**
   * The response key is channel, while the cached field is user with the id argument taken from
   * channelId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias(
      alias = "channel"
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build()
      )
    ).selections(
      selections = __user
    ).build()
  )
}
