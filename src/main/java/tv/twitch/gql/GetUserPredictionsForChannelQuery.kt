/*
 * Defines a GraphQL query that fetches the calling user's recent predictions on a channel, found
 * by ID, for an Apollo client. The client reads the operation text, name and id, and
 * serializeVariables passes the id property to the variables adapter. The reply is read through
 * adapter() into a nested chain: Data, User, Channel, Self, then a list of RecentPrediction, each
 * holding a CommunityPointsPredictionFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetUserPredictionsForChannelQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetUserPredictionsForChannelQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment
import tv.twitch.gql.selections.GetUserPredictionsForChannelQuerySelections

/**
 * The property id is the $id variable sent with the request. The function id() returns the
 * operation identifier. Kotlin keeps them apart because one is read without parentheses and the
 * other is called with them.
 */
public data class GetUserPredictionsForChannelQuery(
  public val id: String,
) : Query<GetUserPredictionsForChannelQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "GetUserPredictionsForChannelQuery"

  public override fun id(): String =
      "83b8d3a2875942daffc249632393dc967bc8d729a29fe94a403e47f01ff4982b"

  public override fun adapter(): Adapter<Data> = GetUserPredictionsForChannelQuery_ResponseAdapter.Data.obj()

  /**
   * This writes the id property, not the operation identifier returned by id().
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetUserPredictionsForChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetUserPredictionsForChannelQuerySelections.__root).build()

  /**
   * user, channel, self and recentPredictions are each nullable, so any of them can end the chain
   * before a prediction is reached.
   */
  public data class Data(
    public val user: User?,
  ) : Query.Data

  public data class User(
    public val channel: Channel?,
  )

  public data class Channel(
    public val self: Self?,
  )

  public data class Self(
    public val recentPredictions: List<RecentPrediction>?,
  )

  /**
   * Each prediction carries its __typename and the fragment fields, which include the points, the
   * result, and the outcome, event and user IDs.
   */
  public data class RecentPrediction(
    public val __typename: String,
    public val communityPointsPredictionFragment: CommunityPointsPredictionFragment,
  )

  public companion object {
    /**
     * ${'$'} gives a literal dollar sign for the $id variable. The fragment text comes after the
     * query text in the same string.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query GetUserPredictionsForChannelQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { self { recentPredictions { __typename ...CommunityPointsPredictionFragment } } } } }  fragment CommunityPointsPredictionFragment on Prediction { id isResultAcknowledged points pointsWon predictedAt result user { id displayName } outcome { id } event { id channel { id } } }"
  }
}
