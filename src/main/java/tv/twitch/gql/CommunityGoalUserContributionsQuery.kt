/*
 * Defines a GraphQL query that reads the per-goal contributions recorded under the self field of
 * the channel of the user given as $id. Apollo writes id through the variables adapter, sends
 * OPERATION_DOCUMENT and decodes the reply with the response adapter. The Data class tree mirrors
 * the selection path user, channel, self, communityPoints, goalContributions. Each of those levels
 * may be null, so a caller must check each step before reaching the list.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CommunityGoalUserContributionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityGoalUserContributionsQuery_VariablesAdapter
import tv.twitch.gql.selections.CommunityGoalUserContributionsQuerySelections

class CommunityGoalUserContributionsQuery(
  val id: String
) : Query<CommunityGoalUserContributionsQuery.Data> {
  override fun id(): String = "ce938c7a63432cefea3a329e270fbc622b1b687ef2d7ecc0847208d231558f84"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CommunityGoalUserContributionsQuery"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(CommunityGoalUserContributionsQuerySelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommunityGoalUserContributionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      CommunityGoalUserContributionsQuery_ResponseAdapter.Data.obj()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val channel: Channel?
  )

  data class Channel(
    val self: Self?
  )

  data class Self(
    val communityPoints: CommunityPoints?
  )

  data class CommunityPoints(
    val goalContributions: List<GoalContribution>?
  )

  /**
   * The goal and userPointsContributedThisStream are declared non-null here, unlike the optional
   * levels above them.
   */
  data class GoalContribution(
    val goal: Goal,
    val userPointsContributedThisStream: Int
  )

  /**
   * Only the goal id is selected, so relating a contribution to a goal's other details means
   * matching on this id.
   */
  data class Goal(
    val id: String
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query CommunityGoalUserContributionsQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { self { communityPoints { goalContributions { goal { id } userPointsContributedThisStream } } } } } }"
  }
}
