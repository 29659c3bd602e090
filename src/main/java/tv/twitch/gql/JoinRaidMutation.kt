/*
 * Describes one GraphQL mutation for the Apollo runtime. The constructor holds the raid id,
 * serializeVariables passes it to the variables adapter, and adapter() reads the reply into Data.
 * Data wraps a nullable JoinRaid that carries the returned raidID. document(), id(), name() and
 * rootField() return fixed values, so two instances differ only by input, which is all that equals
 * and hashCode look at.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.JoinRaidMutation_ResponseAdapter
import tv.twitch.gql.adapter.JoinRaidMutation_VariablesAdapter
import tv.twitch.gql.selections.JoinRaidMutationSelections

class JoinRaidMutation(
  val input: String
) : Mutation<JoinRaidMutation.Data> {
  override fun adapter(): Adapter<Data> = JoinRaidMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JoinRaidMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  /**
   * This is a fixed identifier returned alongside name(). It is not derived from
   * OPERATION_DOCUMENT at runtime, so editing the document leaves it unchanged.
   */
  override fun id(): String = "7b56131e1c45db978b59d29e966280b1e32f43e5d1e2b2840f96109063826c49"

  override fun name(): String = "JoinRaidMutation"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(JoinRaidMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    JoinRaidMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "JoinRaidMutation(input=$input)"

  class JoinRaid(
    val raidID: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JoinRaid) return false
      if (raidID != other.raidID) return false
      return true
    }

    /**
     * Kotlin's nullable hashCode extension yields 0 when raidID is null, so this call cannot
     * throw; Data.hashCode relies on the same rule for a null joinRaid.
     */
    override fun hashCode(): Int = raidID.hashCode()

    override fun toString(): String = "JoinRaid(raidID=$raidID)"
  }

  class Data(
    val joinRaid: JoinRaid?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (joinRaid != other.joinRaid) return false
      return true
    }

    override fun hashCode(): Int = joinRaid.hashCode()

    override fun toString(): String = "Data(joinRaid=$joinRaid)"
  }

  companion object {
    /**
     * A getter rebuilds the string on each access. Each escaped ${'$'} writes a literal dollar
     * sign, so $input reaches the server as a GraphQL variable instead of being read as a Kotlin
     * template, and the mutation places it inside the input object as raidID.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation JoinRaidMutation(${'$'}input: ID!) { joinRaid(input: { raidID: ${'$'}input } ) { raidID } }"
  }
}
