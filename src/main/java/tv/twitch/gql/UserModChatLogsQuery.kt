/*
 * Describes one GraphQL query that fetches a channel's moderator chat log entries, newest first
 * and capped at count, and maps the reply into nested nullable holder classes. Apollo sends the
 * operation through id() or document() and writes channelID and count through serializeVariables.
 * It parses the JSON reply with adapter(), going through Data, Channel, Self, ModChatLogs, Edge
 * and Node in that order. rootField gives the selection tree that Apollo's normalized cache walks.
 * The holders share no state and compare by value, so two replies with equal contents are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserModChatLogsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserModChatLogsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment
import tv.twitch.gql.selections.UserModChatLogsQuerySelections

public class UserModChatLogsQuery(
  public val channelID: String,
  public val count: Int,
) : Query<UserModChatLogsQuery.Data> {
  /**
   * Constant operation identifier, the same for every instance whatever channelID and count hold;
   * Apollo can send it in place of the full document text.
   */
  override fun id(): String = "a02b8b75d4b71f34d71c6e572189737a4738097b3faee1c2c32ec21c71d8cc36"

  override fun name(): String = "UserModChatLogsQuery"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Delegates to the variables adapter, which writes channelID and count into the request; no
   * range check on count happens here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UserModChatLogsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so it reads a whole JSON object; the parsed tree then follows the
   * nesting of OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = UserModChatLogsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserModChatLogsQuerySelections.__root)
    .build()

  /**
   * Value equality over both variables, so two queries for the same channel with different counts
   * are distinct.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserModChatLogsQuery) return false
    return channelID == other.channelID &&
        count == other.count
  }

  /**
   * Seeds with 0 and folds each variable as result*31 + value; with channelID hashing to 10 and
   * count 20, this gives 0*31+10 = 10, then 10*31+20 = 330.
   */
  public override fun hashCode(): Int {
    var result = 0
    result = result * 31 + channelID.hashCode()
    result = result * 31 + count
    return result
  }

  public override fun toString(): String =
      "UserModChatLogsQuery(channelID=$channelID, count=$count)"

  public companion object {
    /**
     * A getter that returns one string literal; each ${'$'} emits a literal dollar sign so Kotlin
     * does not treat the GraphQL variables as templates. channelID is used twice, for the channel
     * lookup and for displayBadges. AutoMod-caught messages are included, while targeted actions
     * and message counts are excluded.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query UserModChatLogsQuery(${'$'}channelID: ID!, ${'$'}count: Int!) { channel(id: ${'$'}channelID) { id self { modChatLogs(first: ${'$'}count, order: DESC, includeTargetedActions: false, includeMessageCount: false, includeAutoModCaughtMessages: true) { edges { node { __typename ...autoModCaughtChatHistoryMessageFragment ...chatHistoryMessageFragment } } } } } }  fragment chatHistoryMessageFragment on ModLogsMessage { id sentAt content { text fragments { text content { __typename ... on Emote { emoteID: id setID token } } } } sender { id login chatColor displayName displayBadges(channelID: ${'$'}channelID) { id setID version } } }  fragment autoModCaughtChatHistoryMessageFragment on AutoModCaughtMessage { id status modLogsMessage { __typename ...chatHistoryMessageFragment } }"
  }

  public class Data(
    public val channel: Channel?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (channel != other.channel) return false
      return true
    }

    /**
     * channel is nullable, and Kotlin's Any?.hashCode() gives 0 for null, so a reply with no
     * channel hashes to 0.
     */
    public override fun hashCode(): Int = channel.hashCode()

    public override fun toString(): String = "Data(channel=$channel)"
  }

  public class Channel(
    public val id: String,
    public val self: Self?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (id != other.id) return false
      if (self != other.self) return false
      return true
    }

    /**
     * A null self contributes 0, so in that case only id affects the hash.
     */
    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (self?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Channel(id=$id, self=$self)"
  }

  public class Self(
    public val modChatLogs: ModChatLogs?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (modChatLogs != other.modChatLogs) return false
      return true
    }

    public override fun hashCode(): Int = modChatLogs.hashCode()

    public override fun toString(): String = "Self(modChatLogs=$modChatLogs)"
  }

  /**
   * edges and its entries are non-null, but each Edge's node may be null; callers must skip
   * null nodes rather than assume a full list.
   */
  public class ModChatLogs(
    public val edges: List<Edge>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ModChatLogs) return false
      if (edges != other.edges) return false
      return true
    }

    public override fun hashCode(): Int = edges.hashCode()

    public override fun toString(): String = "ModChatLogs(edges=$edges)"
  }

  public class Edge(
    public val node: Node?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      return true
    }

    /**
     * A null node hashes to 0, so any two edges with null nodes are equal and hash alike.
     */
    public override fun hashCode(): Int = node.hashCode()

    public override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * __typename names the concrete type the server returned for this entry. Both fragment fields
   * are nullable, so read each through a null check instead of assuming one is filled.
   */
  public class Node(
    public val __typename: String,
    public val autoModCaughtChatHistoryMessageFragment: AutoModCaughtChatHistoryMessageFragment?,
    public val chatHistoryMessageFragment: ChatHistoryMessageFragment?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (autoModCaughtChatHistoryMessageFragment != other.autoModCaughtChatHistoryMessageFragment)
          return false
      if (chatHistoryMessageFragment != other.chatHistoryMessageFragment) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (autoModCaughtChatHistoryMessageFragment?.hashCode() ?: 0)
      result = 31 * result + (chatHistoryMessageFragment?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Node(__typename=$__typename, autoModCaughtChatHistoryMessageFragment=$autoModCaughtChatHistoryMessageFragment, chatHistoryMessageFragment=$chatHistoryMessageFragment)"
  }
}
