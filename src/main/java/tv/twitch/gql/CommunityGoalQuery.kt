/*
 * Defines a GraphQL query that fetches the community goals of one user's channel, with the user id
 * passed as the $id variable. Apollo writes id through the variables adapter and sends
 * OPERATION_DOCUMENT. The response adapter then builds the nested chain Data, User, Channel,
 * CommunityPointsSettings and Goal, where each level above Goal may be null. Each goal's fields
 * are selected through a fragment, so Goal keeps only __typename plus a value of the imported
 * CommunityGoalItemFragment type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CommunityGoalQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityGoalQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment
import tv.twitch.gql.selections.CommunityGoalQuerySelections

class CommunityGoalQuery(
  val id: String
) : Query<CommunityGoalQuery.Data> {
  override fun id(): String = "2f235b6170badc89f08effff846bb335023863312364fffe2e79bd60b70a79ba"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CommunityGoalQuery"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(CommunityGoalQuerySelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommunityGoalQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CommunityGoalQuery_ResponseAdapter.Data.obj()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val channel: Channel?
  )

  data class Channel(
    val communityPointsSettings: CommunityPointsSettings?
  )

  data class CommunityPointsSettings(
    val goals: List<Goal>?
  )

  /**
   * __typename is requested next to the fragment spread so that each goal's concrete type is
   * known. The goals list may be null, but its entries may not.
   */
  data class Goal(
    val __typename: String,
    val communityGoalItemFragment: CommunityGoalItemFragment
  )

  companion object {
    /**
     * Both fragment definitions follow the operation in one string. CommunityGoalItemFragment,
     * spread on each goal, itself spreads CommunityPointsImageFragment for both image and
     * defaultImage. As a result, the url, url2x and url4x fields arrive inside the goal fragment
     * data.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CommunityGoalQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { communityPointsSettings { goals { __typename ...CommunityGoalItemFragment } } } } }  fragment CommunityPointsImageFragment on CommunityPointsImage { url url2x url4x }  fragment CommunityGoalItemFragment on CommunityPointsCommunityGoal { id status backgroundColor durationDays title description image { __typename ...CommunityPointsImageFragment } defaultImage { __typename ...CommunityPointsImageFragment } amountNeeded pointsContributed smallContribution perStreamUserMaximumContribution isInStock startedAt endedAt type }"
  }
}
