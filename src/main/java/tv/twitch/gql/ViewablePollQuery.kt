/*
 * Defines a GraphQL query that fetches a channel's current viewable poll by channel id, with
 * Kotlin classes that mirror the reply's shape. The Apollo runtime writes channelId through
 * serializeVariables, sends the document text, and turns the JSON reply into Data through the
 * response adapter. rootField pairs the generated selections with the schema's Query type under
 * the name data. The nested classes follow the nesting of the query text one to one.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ViewablePollQuery_ResponseAdapter
import tv.twitch.gql.adapter.ViewablePollQuery_VariablesAdapter
import tv.twitch.gql.selections.ViewablePollQuerySelections
import tv.twitch.gql.type.PollStatus

/**
 * Being a data class, two queries with the same channelId compare equal and share a hash code.
 */
data class ViewablePollQuery(
  val channelId: String
) : Query<ViewablePollQuery.Data> {
  override fun id(): String = "84c9ece8fef3eec856354f32c61c490217a1d682dac638af80129fb25d1d027e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ViewablePollQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads channelId from this instance and writes it as the $channelId
    // variable.
    ViewablePollQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ViewablePollQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ViewablePollQuerySelections.__root)
      .build()

  /**
   * user is nullable, so a reply whose user field is null parses to Data(user = null) rather than
   * failing.
   */
  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val viewablePoll: ViewablePoll?
  )

  /**
   * Only topCommunityPointsContributor and self may be null; startedAt stays a raw string and
   * durationSeconds is not converted.
   */
  data class ViewablePoll(
    val id: String,
    val title: String,
    val status: PollStatus,
    val startedAt: String,
    val durationSeconds: Int,
    val choices: List<Choice>,
    val settings: Settings,
    val topCommunityPointsContributor: TopCommunityPointsContributor?,
    /**
     * The current user's poll-specific data
     */
    val self: Self?,
    val votes: Votes2
  )

  /**
   * Each choice carries its own vote total, while Votes2 on the poll holds the overall total.
   */
  data class Choice(
    val id: String,
    val title: String,
    val votes: Votes
  )

  data class Votes(
    val total: Int
  )

  data class Settings(
    val communityPointsVotes: CommunityPointsVotes
  )

  data class CommunityPointsVotes(
    val cost: Int,
    val isEnabled: Boolean
  )

  data class TopCommunityPointsContributor(
    val communityPointsAmount: Int,
    val user: User1?
  )

  data class User1(
    val displayName: String
  )

  /**
   * The current user's poll-specific data
   */
  data class Self(
    /**
     * The user's voting data for this particular poll (may be null)
     */
    val voter: Voter?
  )

  /**
   * The user's voting data for this particular poll (may be null)
   */
  data class Voter(
    val votes: Votes1
  )

  /**
   * Votes1 is the current user's count, reached through Self and Voter.
   */
  data class Votes1(
    val total: Int
  )

  data class Votes2(
    val total: Int
  )

  companion object {
    /**
     * The getter joins the pieces with single spaces, giving one line whose braces match the class
     * nesting above.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ViewablePollQuery(${'$'}channelId: ID!) {" +
        " user(id: ${'$'}channelId) {" +
        " viewablePoll {" +
        " id" +
        " title" +
        " status" +
        " startedAt" +
        " durationSeconds" +
        " choices {" +
        " id" +
        " title" +
        " votes {" +
        " total" +
        " }" +
        " }" +
        " settings {" +
        " communityPointsVotes {" +
        " cost" +
        " isEnabled" +
        " }" +
        " }" +
        " topCommunityPointsContributor {" +
        " communityPointsAmount" +
        " user {" +
        " displayName" +
        " }" +
        " }" +
        " self {" +
        " voter {" +
        " votes {" +
        " total" +
        " }" +
        " }" +
        " }" +
        " votes {" +
        " total" +
        " }" +
        " }" +
        " }" +
        " }"
  }
}
