/*
 * Defines a GraphQL query that fetches one user's moderation strike status in one channel,
 * together with the typed shape of its answer. The two constructor values become the operation's
 * variables through the variables adapter. The response adapter turns the returned JSON into Data
 * and its nested classes. rootField describes the same selection tree under the root Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatModeratorStrikeStatusQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatModeratorStrikeStatusQuery_VariablesAdapter
import tv.twitch.gql.selections.ChatModeratorStrikeStatusQuerySelections

data class ChatModeratorStrikeStatusQuery(
  val targetUserID: String,
  val channelID: String,
) : Query<ChatModeratorStrikeStatusQuery.Data> {
  override fun id(): String = "cbf7310d5986d2284ea2820b07c46ecccea27d635fb399b558720f00dbd28311"

  override fun name(): String = "ChatModeratorStrikeStatus"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChatModeratorStrikeStatusQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      )
      .selections(ChatModeratorStrikeStatusQuerySelections.__root)
      .build()

  /**
   * Writes both constructor values as JSON variables; the document then passes targetUserID to the
   * field's userID argument, so the names differ on purpose.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChatModeratorStrikeStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val chatModeratorStrikeStatus: ChatModeratorStrikeStatus?,
  ) : Query.Data

  /**
   * Each of the five parts is nullable, so a reply may fill any subset, and callers must check
   * each one.
   */
  data class ChatModeratorStrikeStatus(
    val moderatedUser: ModeratedUser?,
    val roomOwner: RoomOwner?,
    val banDetails: BanDetails?,
    val timeoutDetails: TimeoutDetails?,
    val warningDetails: WarningDetails?,
  )

  data class ModeratedUser(
    val id: String,
    val login: String,
    val displayName: String,
  )

  data class RoomOwner(
    val id: String,
    val login: String,
    val displayName: String,
  )

  data class BanDetails(
    val bannedBy: BannedBy?,
    val createdAt: String?,
    val reason: String?,
  )

  data class BannedBy(
    val id: String,
    val displayName: String,
    val login: String,
  )

  /**
   * Times stay as raw strings here, with no parsing; only timeouts carry an expiresAt.
   */
  data class TimeoutDetails(
    val timedOutBy: TimedOutBy?,
    val createdAt: String?,
    val expiresAt: String?,
    val reason: String?,
  )

  data class TimedOutBy(
    val id: String,
    val displayName: String,
    val login: String,
  )

  /**
   * Unlike bans and timeouts, a warning has its own non-null id, and its list of cited rules may
   * be null as a whole.
   */
  data class WarningDetails(
    val id: String,
    val warnedBy: WarnedBy?,
    val createdAt: String?,
    val reason: String?,
    val chatRulesCited: List<String>?,
  )

  data class WarnedBy(
    val id: String,
    val displayName: String,
    val login: String,
  )

  companion object {
    /**
     * The getter builds the text on each read; the backslashes keep Kotlin from treating
     * $targetUserID and $channelID as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ChatModeratorStrikeStatus(\$targetUserID: ID!, \$channelID: ID!) { chatModeratorStrikeStatus(channelID: \$channelID, userID: \$targetUserID) { moderatedUser { id login displayName } roomOwner { id login displayName } banDetails { bannedBy { id displayName login } createdAt reason } timeoutDetails { timedOutBy { id displayName login } createdAt expiresAt reason } warningDetails { id warnedBy { id displayName login } createdAt reason chatRulesCited } } }"
  }
}
