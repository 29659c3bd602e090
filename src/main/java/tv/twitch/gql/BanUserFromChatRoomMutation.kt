/*
 * Defines a GraphQL mutation that bans a user from a chat room, taking a single input object as
 * its variable. serializeVariables writes that input through the variables adapter, and adapter()
 * parses the reply into Data. The only field selected in Data is an optional error that carries a
 * code, so the reply holds nothing but that error.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.BanUserFromChatRoomMutation_ResponseAdapter.Data as BanUserFromChatRoomMutationResponseData
import tv.twitch.gql.adapter.BanUserFromChatRoomMutation_VariablesAdapter
import tv.twitch.gql.selections.BanUserFromChatRoomMutationSelections
import tv.twitch.gql.type.BanUserFromChatRoomErrorCode
import tv.twitch.gql.type.BanUserFromChatRoomInput

/**
 * input is non-null, matching BanUserFromChatRoomInput! in the document.
 */
public class BanUserFromChatRoomMutation(
  public val input: BanUserFromChatRoomInput,
) : Mutation<BanUserFromChatRoomMutation.Data> {
  public override fun id(): String =
      "c18d30de46d519a10df59ea110008b843cea285c1454c05eb3b6b7a27d54d98e"

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * This name matches the operation name declared in OPERATION_DOCUMENT.
   */
  public override fun name(): String = "BanUserFromChatRoomMutation"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    BanUserFromChatRoomMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      BanUserFromChatRoomMutationResponseData.obj()

  /**
   * The root type here is Mutation rather than Query, so the selections resolve against the
   * mutation root.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = tv.twitch.gql.type.Mutation.type
  ).selections(BanUserFromChatRoomMutationSelections.__root).build()

  public data class Data(
    public val banUserFromChatRoom: BanUserFromChatRoom?,
  ) : Mutation.Data

  /**
   * error is the only field; it is null when the reply carries no error object.
   */
  public data class BanUserFromChatRoom(
    public val error: Error?,
  )

  public data class Error(
    public val code: BanUserFromChatRoomErrorCode,
  )

  public companion object {
    /**
     * ${'$'} produces the literal dollar sign that $input needs, instead of a Kotlin string
     * template.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation BanUserFromChatRoomMutation(${'$'}input: BanUserFromChatRoomInput!) { banUserFromChatRoom(input: ${'$'}input) { error { code } } }"
  }
}
