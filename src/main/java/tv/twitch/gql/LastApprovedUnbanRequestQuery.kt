/*
 * Describes a GraphQL query that takes one channel id and walks user, channel and self down to
 * lastUnbanRequest, returning its id, status and resolver message. The Apollo runtime calls
 * serializeVariables to send channel and reads the reply through adapter() into Data, whose nested
 * classes mirror each selection level. Every level from user to lastUnbanRequest is nullable, so a
 * caller has to null-check each step before reaching the request. Equality of the query depends
 * only on channel.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.LastApprovedUnbanRequestQuery_ResponseAdapter
import tv.twitch.gql.adapter.LastApprovedUnbanRequestQuery_VariablesAdapter
import tv.twitch.gql.selections.LastApprovedUnbanRequestQuerySelections
import tv.twitch.gql.type.UnbanRequestStatus

class LastApprovedUnbanRequestQuery(
  val channel: String
) : Query<LastApprovedUnbanRequestQuery.Data> {
  override fun adapter(): Adapter<Data> =
      LastApprovedUnbanRequestQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LastApprovedUnbanRequestQuery) return false
    if (channel != other.channel) return false
    return true
  }

  override fun hashCode(): Int = channel.hashCode()

  override fun id(): String = "57c1c020f58bc0f5794f5ef17d7fc2608d50129f24fe3cc8b15b55a1ed1b4dfe"

  /**
   * Returns the operation name written in OPERATION_DOCUMENT, which differs from the class name.
   */
  override fun name(): String = "LastApprovedUnbanRequest"

  /**
   * This is the root of the selection tree: a field named data of the schema's Query type. Its
   * children come from the generated selections object and follow the same nesting as the data
   * classes below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(LastApprovedUnbanRequestQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LastApprovedUnbanRequestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "LastApprovedUnbanRequestQuery(channel=$channel)"

  class User(
    val channel: Channel?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (channel != other.channel) return false
      return true
    }

    /**
     * A null channel hashes to 0 through Kotlin's nullable hashCode extension; Self and Data hash
     * their nullable fields the same way.
     */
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
   * This is the one level whose id and status are non-null; only resolverMessage may be absent.
   */
  class LastUnbanRequest(
    val id: String,
    val status: UnbanRequestStatus,
    val resolverMessage: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LastUnbanRequest) return false
      if (id != other.id) return false
      if (status != other.status) return false
      if (resolverMessage != other.resolverMessage) return false
      return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null resolverMessage adds 0.
     * For example, with an id hash of 2 and a status hash of 3, the result is 31*(31*2+3)+0 =
     * 2015.
     */
    override fun hashCode(): Int {
      var __result = id.hashCode()
      __result = 31 * __result + status.hashCode()
      __result = 31 * __result + (resolverMessage?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        "LastUnbanRequest(id=$id, status=$status, resolverMessage=$resolverMessage)"
  }

  class Data(
    val user: User?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int = user.hashCode()

    override fun toString(): String = "Data(user=$user)"
  }

  companion object {
    /**
     * The escaped dollar signs put a literal $channel into the text, which is passed as the id
     * argument of user.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LastApprovedUnbanRequest(${'$'}channel: ID!) { user(id: ${'$'}channel) { channel { self { lastUnbanRequest { id status resolverMessage } } } } }"
  }
}
