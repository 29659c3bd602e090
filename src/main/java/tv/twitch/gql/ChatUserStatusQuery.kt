/*
 * Defines the Apollo Kotlin query that fetches a user, that user's moderator flag for one channel
 * and the user's chat-room ban status in that channel. The three required variables go out through
 * ChatUserStatusQuery_VariablesAdapter. The reply is parsed by ChatUserStatusQuery_ResponseAdapter
 * into Data, which holds a nullable User and a nullable ChatRoomBanStatus.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatUserStatusQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatUserStatusQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.selections.ChatUserStatusQuerySelections

/**
 * The channel appears twice. channelID is sent as ID! to chatRoomBanStatus, and channelIDString is
 * sent as String! to isModerator. Callers normally pass the same value in both.
 */
data class ChatUserStatusQuery(
  val channelID: String,
  val userID: String,
  val channelIDString: String,
) : Query<ChatUserStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the three variables into the request's variables object.
    ChatUserStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ChatUserStatusQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(ChatUserStatusQuerySelections.__root)
  .build()

  /**
   * Either part can be null on its own, for example when no user is found or no ban status comes
   * back.
   */
  data class Data(
    val user: User?,
    val chatRoomBanStatus: ChatRoomBanStatus?,
  ) : Query.Data

  /**
   * isModerator is answered for the channel given by channelIDString. The remaining user fields
   * come from the UserModelFragment spread.
   */
  data class User(
    val __typename: String,
    val isModerator: Boolean,
    val userModelFragment: UserModelFragment,
  ) {
    /**
     * Compares the type name, the moderator flag and the fragment data.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (__typename != other.__typename) return false
      if (isModerator != other.isModerator) return false
      if (userModelFragment != other.userModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result +isModerator.hashCode()
      result = 31 * result +userModelFragment.hashCode()
      return result
    }
  }

  /**
   * expiresAt is kept as the nullable raw string from the reply and is not parsed here.
   */
  data class ChatRoomBanStatus(
    val isPermanent: Boolean,
    val expiresAt: String?,
  )

  /**
   * Equal only when all three variables match, in step with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatUserStatusQuery) return false
    if (channelID != other.channelID) return false
    if (userID != other.userID) return false
    if (channelIDString != other.channelIDString) return false
    return true
  }

  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result +userID.hashCode()
    result = 31 * result +channelIDString.hashCode()
    return result
  }

  override fun toString(): String = "ChatUserStatusQuery(channelID=$channelID, userID=$userID, channelIDString=$channelIDString)"

  companion object {
    /**
     * Constant returned by id().
     */
    const val OPERATION_ID: String = "06eeefb55f00ea2118293c85c5139a6adebbc8bba1b44d6abef0ddaca896f86f"

    /**
     * userID feeds both the user lookup and chatRoomBanStatus, so both parts describe the same
     * user.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChatUserStatus(\$channelID: ID!, \$userID: ID!, \$channelIDString: String!) { user(id: \$userID) { __typename isModerator(channelID: \$channelIDString) ...UserModelFragment } chatRoomBanStatus(channelID: \$channelID, userID: \$userID) { isPermanent expiresAt } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }"

    const val OPERATION_NAME: String = "ChatUserStatus"
  }
}
