/*
 * Describes a GraphQL mutation that sends a ConnectAdIdentityInput to connectAdIdentity and reads
 * back one optional identityURL. An Apollo client calls serializeVariables to write input as the
 * $input variable and sends the operation named by name(), document() and id(). It then decodes
 * the reply with adapter() into Data, which wraps a nullable ConnectAdIdentity. The mutation's
 * equality and hash depend only on input, and each nested class compares its single field the same
 * way.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RegisterAmazonIdentityMutation_ResponseAdapter
import tv.twitch.gql.adapter.RegisterAmazonIdentityMutation_VariablesAdapter
import tv.twitch.gql.selections.RegisterAmazonIdentityMutationSelections
import tv.twitch.gql.type.ConnectAdIdentityInput

class RegisterAmazonIdentityMutation(
  val input: ConnectAdIdentityInput,
) : Mutation<RegisterAmazonIdentityMutation.Data> {
  /**
   * obj() wraps the generated response adapter so it reads a JSON object into Data. That adapter
   * and the selections given in rootField must describe the same fields as OPERATION_DOCUMENT for
   * decoding to line up.
   */
  override fun adapter(): Adapter<Data> = RegisterAmazonIdentityMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RegisterAmazonIdentityMutation) {
      return false
    }
    if (input != other.input) {
      return false
    }
    return true
  }

  /**
   * Hashes only input, because equals compares only input, so equal mutations hash alike.
   */
  override fun hashCode(): Int = input.hashCode()

  override fun id(): String = "e94225bfb12ff5e0208a6102495c575dd68f0fdaeb6226ff360b163a28da6b47"

  override fun name(): String = "RegisterAmazonIdentityMutation"

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.Companion.type
    ).
      selections(RegisterAmazonIdentityMutationSelections.__root).
      build()

  /**
   * Writes input under the $input name that the document declares as non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RegisterAmazonIdentityMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "RegisterAmazonIdentityMutation(input=$input)"

  class Data(
    val connectAdIdentity: ConnectAdIdentity?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (connectAdIdentity != other.connectAdIdentity) {
        return false
      }
      return true
    }

    /**
     * Kotlin's nullable hashCode returns 0 when connectAdIdentity is null, so an empty reply
     * hashes to 0 instead of throwing.
     */
    override fun hashCode(): Int = connectAdIdentity.hashCode()

    override fun toString(): String = "Data(connectAdIdentity=$connectAdIdentity)"
  }

  class ConnectAdIdentity(
    /**
     * Amazon identity URL
     */
    val identityURL: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ConnectAdIdentity) {
        return false
      }
      if (identityURL != other.identityURL) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = identityURL.hashCode()

    override fun toString(): String = "ConnectAdIdentity(identityURL=$identityURL)"
  }

  companion object {
    /**
     * This is a getter, so the string is built again on each read. The ${'$'} template yields a
     * literal dollar sign for the GraphQL variable name.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RegisterAmazonIdentityMutation(${'$'}input: ConnectAdIdentityInput!) { connectAdIdentity(input: ${'$'}input) { identityURL } }"
  }
}
