/*
 * Describes one GraphQL query that fetches the shared chat session for a channel, including its
 * host, its status and its participants, down to each participant channel owner's login, display
 * name and profile image. The outer class holds the query variables and gives Apollo the document
 * text, the response adapter, the root field selections and the variable serializer. Apollo uses
 * these to send the request and to parse the reply into the nested Data, SharedChatSession, Host,
 * Participant, Channel and Owner classes. Every class compares and hashes all of its fields, so
 * instances built from the same variables or the same response are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.CombinedChatSessionQuery_ResponseAdapter
import tv.twitch.gql.adapter.CombinedChatSessionQuery_VariablesAdapter
import tv.twitch.gql.selections.CombinedChatSessionQuerySelections
import tv.twitch.gql.type.SharedChatParticipantStatus
import tv.twitch.gql.type.SharedChatSessionStatus
import com.apollographql.apollo3.api.obj

class CombinedChatSessionQuery(
  val channelId: String,
  val avatarSize: Optional<Int> = Optional.Absent,
) : Query<CombinedChatSessionQuery.Data> {
  /**
   * obj() wraps the generated Data adapter so the reply's data object is read through it into
   * Data.
   */
  override fun adapter(): Adapter<Data> = CombinedChatSessionQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "391617f2a0647d4a29eea83066af333cb00be4ab1fc332b19a6c65c207181f14"

  override fun name(): String = "CombinedChatSessionQuery"

  /**
   * Builds the root field, named data and typed as the schema Query type, and attaches the
   * selection tree from CombinedChatSessionQuerySelections.__root.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(CombinedChatSessionQuerySelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this query itself as the value to write, so the variables are taken from its
    // properties.
    CombinedChatSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, value = this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CombinedChatSessionQuery) return false
    if (channelId != other.channelId) return false
    if (avatarSize != other.avatarSize) return false
    return true
  }

  /**
   * Starts at 0 and folds in each field as 31 * hash + field hash, channelId first, covering the
   * same fields that equals compares.
   */
  override fun hashCode(): Int {
    var _hash = 0
    _hash = 31 * _hash + channelId.hashCode()
    _hash = 31 * _hash + avatarSize.hashCode()
    return _hash
  }

  override fun toString(): String {
    return "CombinedChatSessionQuery(channelId=$channelId, avatarSize=$avatarSize)"
  }

  class Data(
    val sharedChatSession: SharedChatSession?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (sharedChatSession != other.sharedChatSession) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      // A null session adds 0, so Data(null) hashes to 0.
      _hash = 31 * _hash + (sharedChatSession?.hashCode() ?: 0)
      return _hash
    }

    override fun toString(): String {
      return "Data(sharedChatSession=$sharedChatSession)"
    }
  }

  /**
   * host may be null, but status and participants never are. participants compares by list
   * equality, element by element and in order.
   */
  class SharedChatSession(
    val id: String,
    val host: Host?,
    val status: SharedChatSessionStatus,
    val participants: List<Participant>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SharedChatSession) return false
      if (id != other.id) return false
      if (host != other.host) return false
      if (status != other.status) return false
      if (participants != other.participants) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (host?.hashCode() ?: 0)
      _hash = 31 * _hash + status.hashCode()
      _hash = 31 * _hash + participants.hashCode()
      return _hash
    }

    override fun toString(): String {
      return "SharedChatSession(id=$id, host=$host, status=$status, participants=$participants)"
    }
  }

  class Host(
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Host) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      // For id "a" the hash is 31 * 0 + 97 = 97.
      _hash = 31 * _hash + id.hashCode()
      return _hash
    }

    override fun toString(): String {
      return "Host(id=$id)"
    }
  }

  /**
   * channel is nullable, so a participant can arrive without any channel or owner data while its
   * id and status are still present.
   */
  class Participant(
    val id: String,
    val channel: Channel?,
    val status: SharedChatParticipantStatus,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Participant) return false
      if (id != other.id) return false
      if (channel != other.channel) return false
      if (status != other.status) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (channel?.hashCode() ?: 0)
      _hash = 31 * _hash + status.hashCode()
      return _hash
    }

    override fun toString(): String {
      return "Participant(id=$id, channel=$channel, status=$status)"
    }
  }

  class Channel(
    val id: String,
    val owner: Owner?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (id != other.id) return false
      if (owner != other.owner) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + id.hashCode()
      _hash = 31 * _hash + (owner?.hashCode() ?: 0)
      return _hash
    }

    override fun toString(): String {
      return "Channel(id=$id, owner=$owner)"
    }
  }

  /**
   * profileImageURL is requested with its width set to the avatarSize variable, so its value
   * depends on that variable, and it may be null.
   */
  class Owner(
    val login: String,
    val displayName: String,
    val profileImageURL: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Owner) return false
      if (login != other.login) return false
      if (displayName != other.displayName) return false
      if (profileImageURL != other.profileImageURL) return false
      return true
    }

    override fun hashCode(): Int {
      var _hash = 0
      _hash = 31 * _hash + login.hashCode()
      _hash = 31 * _hash + displayName.hashCode()
      _hash = 31 * _hash + (profileImageURL?.hashCode() ?: 0)
      return _hash
    }

    override fun toString(): String {
      return "Owner(login=$login, displayName=$displayName, profileImageURL=$profileImageURL)"
    }
  }

  companion object {
    /**
     * The property has a getter and no backing field, so the string is rebuilt on each read.
     * ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CombinedChatSessionQuery(${'$'}channelId: ID!, ${'$'}avatarSize: Int = 300 ) { sharedChatSession(channelID: ${'$'}channelId) { id host { id } status participants { id channel { id owner { login displayName profileImageURL(width: ${'$'}avatarSize) } } status } } }"
  }
}
