/*
 * Describes a GraphQL query with two ids that fetches two independent roots in one request. One
 * root is the channel's last unban request, reached through user, channel and self; the other is
 * the ban status for the given user in that channel. serializeVariables sends channel and user,
 * and adapter() reads the reply into Data, whose user and chatRoomBanStatus are each nullable and
 * can be present or absent independently. The nested classes mirror the selection levels, so every
 * hop before LastUnbanRequest needs a null check.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.LastUnbanRequestQuery_ResponseAdapter
import tv.twitch.gql.adapter.LastUnbanRequestQuery_VariablesAdapter
import tv.twitch.gql.selections.LastUnbanRequestQuerySelections
import tv.twitch.gql.type.UnbanRequestStatus

class LastUnbanRequestQuery(
  val channel: String,
  val user: String
) : Query<LastUnbanRequestQuery.Data> {
  override fun adapter(): Adapter<Data> = LastUnbanRequestQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LastUnbanRequestQuery) return false
    if (channel != other.channel) return false
    if (user != other.user) return false
    return true
  }

  /**
   * Order matters here because channel is folded first, so swapping the two ids usually changes
   * the hash. equals also treats a swapped pair as a different query.
   */
  override fun hashCode(): Int {
    var __result = channel.hashCode()
    __result = 31 * __result + user.hashCode()
    return __result
  }

  /**
   * This is a fixed string, not computed from OPERATION_DOCUMENT, so it does not follow edits to
   * the document.
   */
  override fun id(): String = "f7f9fc419a1f91ac01cd4b67462914f3622fde3c11f23a3b4fe888738cd6aaff"

  override fun name(): String = "LastUnbanRequestQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(LastUnbanRequestQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LastUnbanRequestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "LastUnbanRequestQuery(channel=$channel, user=$user)"

  class User(
    val channel: Channel?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (channel != other.channel) return false
      return true
    }

    override fun hashCode(): Int = channel.hashCode()

    override fun toString(): String = "User(channel=$channel)"
  }

  class Channel(
    val self: Self?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (self != other.self) return false
      return true
    }

    override fun hashCode(): Int = self.hashCode()

    override fun toString(): String = "Channel(self=$self)"
  }

  class Self(
    val lastUnbanRequest: LastUnbanRequest?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (lastUnbanRequest != other.lastUnbanRequest) return false
      return true
    }

    override fun hashCode(): Int = lastUnbanRequest.hashCode()

    override fun toString(): String = "Self(lastUnbanRequest=$lastUnbanRequest)"
  }

  /**
   * Compared with the request type in the approved-request query, this one also carries createdAt
   * and who resolved it. id, status and createdAt are non-null, while the two resolver fields may
   * be missing.
   */
  class LastUnbanRequest(
    val id: String,
    val status: UnbanRequestStatus,
    val createdAt: String,
    val resolverMessage: String?,
    val resolvedBy: ResolvedBy?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LastUnbanRequest) return false
      if (id != other.id) return false
      if (status != other.status) return false
      if (createdAt != other.createdAt) return false
      if (resolverMessage != other.resolverMessage) return false
      if (resolvedBy != other.resolvedBy) return false
      return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash. With id, status and createdAt
     * each hashing to 1 and both resolver fields null, the steps give 32, then 993, then 30783 and
     * finally 954273.
     */
    override fun hashCode(): Int {
      var __result = id.hashCode()
      __result = 31 * __result + status.hashCode()
      __result = 31 * __result + createdAt.hashCode()
      __result = 31 * __result + (resolverMessage?.hashCode() ?: 0)
      __result = 31 * __result + (resolvedBy?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        "LastUnbanRequest(id=$id, status=$status, createdAt=$createdAt, resolverMessage=$resolverMessage, resolvedBy=$resolvedBy)"
  }

  /**
   * Only the resolver's id is selected, so no name or other detail about the resolver is available
   * here.
   */
  class ResolvedBy(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResolvedBy) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "ResolvedBy(id=$id)"
  }

  /**
   * createdAt stays a String exactly as received; nothing here parses it into a time value.
   */
  class ChatRoomBanStatus(
    val createdAt: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChatRoomBanStatus) return false
      if (createdAt != other.createdAt) return false
      return true
    }

    override fun hashCode(): Int = createdAt.hashCode()

    override fun toString(): String = "ChatRoomBanStatus(createdAt=$createdAt)"
  }

  class Data(
    val user: User?,
    val chatRoomBanStatus: ChatRoomBanStatus?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      if (chatRoomBanStatus != other.chatRoomBanStatus) return false
      return true
    }

    /**
     * Both fields are nullable, and Kotlin's nullable hashCode gives 0 for null, so a response
     * with neither root hashes to 31*0+0 = 0.
     */
    override fun hashCode(): Int {
      var __result = user.hashCode()
      __result = 31 * __result + chatRoomBanStatus.hashCode()
      return __result
    }

    override fun toString(): String = "Data(user=$user, chatRoomBanStatus=$chatRoomBanStatus)"
  }

  companion object {
    /**
     * chatRoomBanStatus takes both variables, while user is looked up by $channel alone. The
     * escaped dollar signs keep both names as GraphQL variables rather than Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LastUnbanRequestQuery(${'$'}channel: ID!, ${'$'}user: ID!) { user(id: ${'$'}channel) { channel { self { lastUnbanRequest { id status createdAt resolverMessage resolvedBy { id } } } } } chatRoomBanStatus(channelID: ${'$'}channel, userID: ${'$'}user) { createdAt } }"
  }
}
