/*
 * Defines a GraphQL query that reads a user's leaderboard settings and the channel's bits and
 * sub-gift leaderboards, with data classes that mirror the selection tree. Variables go out
 * through the variables adapter, and the response is parsed back into Data by the response
 * adapter. The settings branch is requested only when fetchChannelSettings is true, so Settings is
 * null whenever that flag is false.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelLeaderboardsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelLeaderboardsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment
import tv.twitch.gql.selections.ChannelLeaderboardsQuerySelections
import tv.twitch.gql.type.LeaderboardTimePeriodType
import tv.twitch.gql.type.LeaderboardType

data class ChannelLeaderboardsQuery(
  val channelId: String,
  val fetchChannelSettings: Boolean
) : Query<ChannelLeaderboardsQuery.Data> {
  /**
   * Returns a fixed operation id that identifies this query alongside the document text.
   */
  override fun id(): String = "752f3f581830ca33a46c82adc3ad2db39c75362b94e31fefd21906f3568c7b39"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChannelLeaderboardsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares both variables as required (ID! and Boolean!), so each must be
    // serialized.
    ChannelLeaderboardsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ChannelLeaderboardsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type,
  ).selections(ChannelLeaderboardsQuerySelections.`__root`).build()

  /**
   * The user field can resolve to null, so every nested level here is nullable.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val settings: Settings?,
    val channel: Channel?,
  )

  data class Settings(
    val leaderboard: Leaderboard?,
  )

  data class Leaderboard(
    val defaultLeaderboard: LeaderboardType,
    val isCheerEnabled: Boolean,
    val isSubGiftEnabled: Boolean,
    val timePeriod: LeaderboardTimePeriodType,
  )

  data class Channel(
    val leaderboardSet: LeaderboardSet?,
  )

  data class LeaderboardSet(
    val bits: Bits?,
    val subGift: SubGift?,
  )

  /**
   * __typename is kept because the document selects it next to the fragment spread; Bits and
   * SubGift share the same LeaderboardFragment shape.
   */
  data class Bits(
    val __typename: String,
    val leaderboardFragment: LeaderboardFragment,
  )

  data class SubGift(
    val __typename: String,
    val leaderboardFragment: LeaderboardFragment,
  )

  companion object {
    /**
     * ${'$'} yields a literal dollar sign for GraphQL variables, and as a getter the string is
     * rebuilt on each access.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelLeaderboardsQuery(${'$'}channelId: ID!, ${'$'}fetchChannelSettings: Boolean!) { user(id: ${'$'}channelId) { settings @include(if: ${'$'}fetchChannelSettings) { leaderboard { defaultLeaderboard isCheerEnabled isSubGiftEnabled timePeriod } } channel { leaderboardSet { bits { __typename ...LeaderboardFragment } subGift { __typename ...LeaderboardFragment } } } } }  fragment LeaderboardItemFragment on UserLeaderboardItem { rank score user { id displayName } }  fragment LeaderboardFragment on UserLeaderboard { id items { edges { node { __typename ...LeaderboardItemFragment } } } myPosition { __typename ...LeaderboardItemFragment } }"
  }
}
