/*
 * Describes a GraphQL query that looks up a channel by name and returns the logins of its chatters
 * grouped by role, plus a count. Apollo calls serializeVariables to write channelName into the
 * request variables. It then parses the response with the response adapter into the nested Data,
 * Channel and Chatters classes. rootField and the selections object describe the same field tree,
 * starting at the data root.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChattersQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChattersQuery_VariablesAdapter
import tv.twitch.gql.selections.ChattersQuerySelections

public class ChattersQuery(
  public val channelName: String,
) : Query<ChattersQuery.Data> {
  public override fun id(): String =
      "89d6d340ca53f87ff54c127d060f19649f9f6c82cc017b1c255b87691753ffed"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "Chatters"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChattersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ChattersQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ChattersQuerySelections.__root).build()

  /**
   * Equality and hashing depend only on channelName, so two instances built for the same channel
   * compare equal and hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    return channelName == (other as ChattersQuery).channelName
  }

  public override fun hashCode(): Int = channelName.hashCode()

  public override fun toString(): String = "ChattersQuery(channelName=$channelName)"

  public data class Data(
    public val channel: Channel?,
  ) : Query.Data

  public data class Channel(
    public val chatters: Chatters?,
  )

  /**
   * Each role list holds objects with only a login. count is a separate Int taken from the
   * response and is not computed from the list sizes here.
   */
  public data class Chatters(
    public val staff: List<Staff>,
    public val moderators: List<Moderator>,
    public val viewers: List<Viewer>,
    public val broadcasters: List<Broadcaster>,
    public val vips: List<Vip>,
    public val count: Int,
  )

  public data class Staff(
    public val login: String,
  )

  public data class Moderator(
    public val login: String,
  )

  public data class Viewer(
    public val login: String,
  )

  public data class Broadcaster(
    public val login: String,
  )

  public data class Vip(
    public val login: String,
  )

  public companion object {
    /**
     * Each ${'$'} produces a literal dollar sign, so the sent text declares $channelName as a
     * required String. The field order matches the data classes above.
     */
    public val OPERATION_DOCUMENT: String =
        "query Chatters(${'$'}channelName: String!) { channel(name: ${'$'}channelName) { chatters { staff { login } moderators { login } viewers { login } broadcasters { login } vips { login } count } } }"
  }
}
