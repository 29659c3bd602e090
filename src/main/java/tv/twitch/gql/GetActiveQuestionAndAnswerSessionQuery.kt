/*
 * Describes the Apollo GraphQL query that checks whether questions and answers are available for a
 * channel and fetches that channel's active session, if there is one. The single channelId
 * variable is passed both as channelID to channelQuestionAndAnswerSettings and as id to user, so
 * both branches refer to the same channel. adapter() maps the reply into Data, with one nullable
 * class for each level of the selection.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetActiveQuestionAndAnswerSessionQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetActiveQuestionAndAnswerSessionQuery_VariablesAdapter
import tv.twitch.gql.selections.GetActiveQuestionAndAnswerSessionQuerySelections
import tv.twitch.gql.type.QuestionAndAnswerSessionStatus

data class GetActiveQuestionAndAnswerSessionQuery(
  val channelId: String
) : Query<GetActiveQuestionAndAnswerSessionQuery.Data> {
  override fun id(): String = "13d86cb8e50f83ce003a21e230406caceae54d2c8bc4c9c515bf77695117af14"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "GetActiveQuestionAndAnswerSessionQuery"

  override fun adapter(): Adapter<Data> =
      GetActiveQuestionAndAnswerSessionQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(
    selections = GetActiveQuestionAndAnswerSessionQuerySelections.__root
  ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetActiveQuestionAndAnswerSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The two branches are read independently. Settings may be present while user, channel or
   * activeQuestionAndAnswerSession is null, so each level must be null-checked before reaching id,
   * prompt and status.
   */
  data class Data(
    val channelQuestionAndAnswerSettings: ChannelQuestionAndAnswerSettings?,
    val user: User?
  ) : Query.Data

  data class ChannelQuestionAndAnswerSettings(
    val isAvailable: Boolean
  )

  data class User(
    val channel: Channel?
  )

  data class Channel(
    val activeQuestionAndAnswerSession: ActiveQuestionAndAnswerSession?
  )

  data class ActiveQuestionAndAnswerSession(
    val id: String,
    val prompt: String,
    val status: QuestionAndAnswerSessionStatus
  )

  companion object {
    /**
     * The ID! type makes channelId a required variable. ${"$"} writes a literal dollar sign
     * instead of starting a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetActiveQuestionAndAnswerSessionQuery(${"$"}channelId: ID!) { channelQuestionAndAnswerSettings(channelID: ${"$"}channelId) { isAvailable } user(id: ${"$"}channelId) { channel { activeQuestionAndAnswerSession { id prompt status } } } }"
  }
}
