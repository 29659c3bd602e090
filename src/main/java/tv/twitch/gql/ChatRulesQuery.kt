/*
 * Describes a GraphQL query that fetches a user's id, display name, profile image URL requested at
 * width 150, and chat rules, looked up by user id, for Apollo's runtime to send and parse.
 * serializeVariables passes the required userID to the generated variables adapter, and adapter()
 * maps the reply into Data, User and ChatSettings.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatRulesQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatRulesQuery_VariablesAdapter
import tv.twitch.gql.selections.ChatRulesQuerySelections

data class ChatRulesQuery(
  val userID: String
) : Query<ChatRulesQuery.Data> {
  override fun id(): String = "35d5c200a12fac0402baf5af11ea67705325726aa340753fb2d1f509d621c8ea"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChatRules"

  override fun adapter(): Adapter<Data> = ChatRulesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ChatRulesQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChatRulesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val id: String,
    val displayName: String,
    val profileImageURL: String?,
    val chatSettings: ChatSettings?
  )

  data class ChatSettings(
    val rules: List<String>
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query ChatRules(\$userID: ID!) { user(id: \$userID) { id displayName profileImageURL(width: 150) chatSettings { rules } } }"
  }
}
