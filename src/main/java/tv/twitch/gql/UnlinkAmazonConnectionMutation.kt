/*
 * Describes a GraphQL mutation that takes one UnlinkAmazonConnectionInput and reads back a
 * nullable isSuccess flag. The generated variables adapter writes the input. adapter() parses the
 * reply into Data, which holds a nullable UnlinkAmazonConnection, and rootField() gives the
 * matching selection tree. Unlike in the other mutations shown, name() does not repeat the class
 * name.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UnlinkAmazonConnectionMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnlinkAmazonConnectionMutation_VariablesAdapter
import tv.twitch.gql.selections.UnlinkAmazonConnectionMutationSelections
import tv.twitch.gql.type.UnlinkAmazonConnectionInput

/**
 * Revoke Amazon Connection.
 */
public class UnlinkAmazonConnectionMutation(
  public val input: UnlinkAmazonConnectionInput,
) : Mutation<UnlinkAmazonConnectionMutation.Data> {
  public override fun id(): String =
      "4df824ea235532e95f1b47929556c6f1c9d56d788eca9faf54721dba5b0493dc"

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name in OPERATION_DOCUMENT, which starts with a lower-case letter,
   * rather than the class name.
   */
  public override fun name(): String = "unlinkAmazonConnection"

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      UnlinkAmazonConnectionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(selections = UnlinkAmazonConnectionMutationSelections.__root).build()
  }

  public override fun adapter(): Adapter<Data> =
      UnlinkAmazonConnectionMutation_ResponseAdapter.Data.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlinkAmazonConnectionMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * Delegates to input's own hashCode, so equality and hashing follow however
   * UnlinkAmazonConnectionInput defines them.
   */
  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = """UnlinkAmazonConnectionMutation(input=${input})"""

  public class Data(
    public val unlinkAmazonConnection: UnlinkAmazonConnection?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (unlinkAmazonConnection != other.unlinkAmazonConnection) return false
      return true
    }

    public override fun hashCode(): Int = unlinkAmazonConnection.hashCode()

    public override fun toString(): String = """Data(unlinkAmazonConnection=${unlinkAmazonConnection})"""
  }

  /**
   * isSuccess is nullable, so callers must handle true, false or null. Data may also carry no
   * UnlinkAmazonConnection at all.
   */
  public class UnlinkAmazonConnection(
    public val isSuccess: Boolean?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnlinkAmazonConnection) return false
      if (isSuccess != other.isSuccess) return false
      return true
    }

    public override fun hashCode(): Int = isSuccess.hashCode()

    public override fun toString(): String = """UnlinkAmazonConnection(isSuccess=${isSuccess})"""
  }

  public companion object {
    /**
     * Returns the same literal on each read. It declares $input as a required
     * UnlinkAmazonConnectionInput, matching the non-null input property.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation unlinkAmazonConnection(\$input: UnlinkAmazonConnectionInput!) { unlinkAmazonConnection(input: \$input) { isSuccess } }"
  }
}
