/*
 * Declares a GraphQL query keyed by one channelId that reads that user's login and, through self,
 * an optional resub notification with its months, token, gift flag and gifter login. Because the
 * class is a data class, two queries with the same channelId are equal and hash alike. The
 * variables adapter writes channelId into the request, and the response adapter fills the Data
 * tree.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ChannelResubNotificationQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelResubNotificationQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelResubNotificationQuerySelections

data class ChannelResubNotificationQuery(
  val channelId: String,
) : Query<ChannelResubNotificationQuery.Data> {
  override fun id(): String = "c3aa9a8a6952a556d534c0fa629b8b6b0f28bb0f377ec949c122fb74dc4da00b"

  override fun name(): String = "ChannelResubNotificationQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChannelResubNotificationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
      .selections(ChannelResubNotificationQuerySelections.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // The adapter is given this whole query object and writes its channelId as the channelId
    // variable that the document declares as ID!.
    ChannelResubNotificationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val login: String,
    val self: Self?,
  )

  /**
   * Both self and resubNotification are nullable, so a missing notification surfaces as null and
   * is not an error.
   */
  data class Self(
    val resubNotification: ResubNotification?,
  )

  data class ResubNotification(
    val id: String,
    val months: Int,
    val token: String,
    val isGiftSubscription: Boolean,
    val gifter: Gifter?,
  )

  /**
   * The gifter is nullable in the schema shape independently of isGiftSubscription, so the flag
   * alone does not guarantee a gifter object.
   */
  data class Gifter(
    val login: String,
  )

  companion object {
    /**
     * The dollar sign is escaped so Kotlin keeps $channelId as literal GraphQL text rather than
     * treating it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelResubNotificationQuery(\$channelId: ID!) { user(id: \$channelId) { login self { resubNotification { id months token isGiftSubscription gifter { login } } } } }"
  }
}
