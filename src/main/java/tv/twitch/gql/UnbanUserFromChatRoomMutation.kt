/*
 * Describes a GraphQL mutation that lifts a chat ban on a user in a channel and reads back only an
 * optional error code. The two constructor values are written as variables by serializeVariables
 * and placed by the document into a single inline input object. The reply is parsed through
 * adapter() into Data, then UnbanUserFromChatRoom, then an optional Error. All classes compare and
 * hash by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UnbanUserFromChatRoomMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnbanUserFromChatRoomMutation_VariablesAdapter
import tv.twitch.gql.selections.UnbanUserFromChatRoomMutationSelections
import tv.twitch.gql.type.UnbanUserFromChatRoomErrorCode

/**
 * The channel is identified by ID, while the banned user is identified by login name rather than
 * by ID; both are required.
 */
class UnbanUserFromChatRoomMutation(
  channelID: String,
  bannedUserLogin: String,
) : Mutation<UnbanUserFromChatRoomMutation.Data> {
  public val channelID: String
  public val bannedUserLogin: String

  init {
     this.channelID = channelID
     this.bannedUserLogin = bannedUserLogin
  }

  /**
   * Returns a fixed identifier that goes with OPERATION_DOCUMENT, so the two must be changed
   * together.
   */
  override fun id(): String = "6747da896abd4f110391cf779d8cf72ddc02045ac17d7030b2a512b79d3e71dc"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnbanUserFromChatRoomMutation"

  /**
   * Writes channelID and bannedUserLogin through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    UnbanUserFromChatRoomMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      UnbanUserFromChatRoomMutation_ResponseAdapter.Data.obj()

  /**
   * Rooted at "data" like a query, but typed as the schema's Mutation root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(UnbanUserFromChatRoomMutationSelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnbanUserFromChatRoomMutation) return false

    return channelID == other.channelID
        && bannedUserLogin == other.bannedUserLogin
  }

  override fun hashCode(): Int {
    var result = channelID.hashCode()
    result = 31 * result + bannedUserLogin.hashCode()
    return result
  }

  override fun toString(): String =
      "UnbanUserFromChatRoomMutation(channelID=$channelID, bannedUserLogin=$bannedUserLogin)"

  companion object {
    /**
     * The input object is built inline from the two variables, and only error.code is selected, so
     * a result with a null error carries no further data.
     */
    val OPERATION_DOCUMENT: String = "mutation UnbanUserFromChatRoomMutation(\$channelID: ID!, \$bannedUserLogin: String!) { unbanUserFromChatRoom(input: { bannedUserLogin: \$bannedUserLogin channelID: \$channelID } ) { error { code } } }"
  }

  /**
   * unbanUserFromChatRoom is nullable, so a response may hold no result object at all.
   */
  class Data(
    unbanUserFromChatRoom: UnbanUserFromChatRoom?,
  ) : Mutation.Data {
    public val unbanUserFromChatRoom: UnbanUserFromChatRoom?

    init {
       this.unbanUserFromChatRoom = unbanUserFromChatRoom
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return unbanUserFromChatRoom == other.unbanUserFromChatRoom
    }

    override fun hashCode(): Int {
      var result = unbanUserFromChatRoom?.hashCode() ?:0
      return result
    }

    override fun toString(): String = "Data(unbanUserFromChatRoom=$unbanUserFromChatRoom)"
  }

  /**
   * error is null when the response reports no error for the unban.
   */
  class UnbanUserFromChatRoom(
    error: Error?,
  ) {
    public val error: Error?

    init {
       this.error = error
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnbanUserFromChatRoom) return false

      return error == other.error
    }

    override fun hashCode(): Int {
      var result = error?.hashCode() ?:0
      return result
    }

    override fun toString(): String = "UnbanUserFromChatRoom(error=$error)"
  }

  /**
   * code is non-null and typed by the generated error-code enum, so an error object without a code
   * cannot be parsed into this class.
   */
  class Error(
    code: UnbanUserFromChatRoomErrorCode,
  ) {
    public val code: UnbanUserFromChatRoomErrorCode

    init {
       this.code = code
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false

      return code == other.code
    }

    override fun hashCode(): Int {
      var result = code.hashCode()
      return result
    }

    override fun toString(): String = "Error(code=$code)"
  }
}
