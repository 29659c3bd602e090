/*
 * Describes one GraphQL query that fetches two users in a single request. The channel is looked up
 * by channelName and only its id is kept; the sender is looked up by senderUserLogin with display
 * name, id and login. Both logins go out through the variables adapter, and the reply is read
 * through the response adapter into Data, which has one nullable field per lookup.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.DebugSubNoticeQuery_ResponseAdapter
import tv.twitch.gql.adapter.DebugSubNoticeQuery_VariablesAdapter
import tv.twitch.gql.selections.DebugSubNoticeQuerySelections

data class DebugSubNoticeQuery(
  val channelName: String,
  val senderUserLogin: String,
) : Query<DebugSubNoticeQuery.Data> {
  override fun id(): String = "a0b6f666a6caa36b583aeed7be73fcfeb73c584188514b413029aaa4d18ac428"

  override fun name(): String = "DebugSubNoticeQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = DebugSubNoticeQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = DebugSubNoticeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Ties the reply shape to the Query root type using the generated selections, matching the two
   * aliased user lookups.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(DebugSubNoticeQuerySelections.`__root`).build()

  /**
   * Each user can be null on its own: a known channel with an unknown sender gives channelUser set
   * and senderUser null.
   */
  data class Data(
    val channelUser: ChannelUser?,
    val senderUser: SenderUser?,
  ) : Query.Data

  data class ChannelUser(
    /** The ID corresponding to this entity. */
    val id: String,
  )

  data class SenderUser(
    /** The user’s display name. */
    val displayName: String,
    /** The ID corresponding to this entity. */
    val id: String,
    /** The user’s login name. */
    val login: String,
  )

  companion object {
    /**
     * The aliases channelUser and senderUser are required, since GraphQL forbids two user fields
     * with different arguments under one response key.
     */
    val OPERATION_DOCUMENT: String
      get() = "query DebugSubNoticeQuery(${'$'}channelName: String!, ${'$'}senderUserLogin: String!) { channelUser: user(login: ${'$'}channelName) { id } senderUser: user(login: ${'$'}senderUserLogin) { displayName id login } }"
  }
}
