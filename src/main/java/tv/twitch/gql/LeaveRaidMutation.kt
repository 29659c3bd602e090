/*
 * Describes a GraphQL mutation that leaves the raid named by the single input string and reads
 * back that raid's ID. Apollo calls serializeVariables to write input as $input, sends the
 * operation text or its id, then parses the reply through adapter() into Data, while rootField
 * gives the selection tree used for cache normalization.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.LeaveRaidMutation_ResponseAdapter
import tv.twitch.gql.adapter.LeaveRaidMutation_VariablesAdapter
import tv.twitch.gql.selections.LeaveRaidMutationSelections

data class LeaveRaidMutation(
  val input: String,
) : Mutation<LeaveRaidMutation.Data> {
  override fun id(): String = "70bcb1a4e4392ac0199606155ed68e0477102c6a560c9bf371e9bdb9bfdc69fa"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaveRaidMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaveRaidMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaveRaidMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(LeaveRaidMutationSelections.__root)
    .build()

  data class Data(
    val leaveRaid: LeaveRaid?,
  ) : Mutation.Data

  data class LeaveRaid(
    val raidID: String?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation LeaveRaidMutation(\$input: ID!) { leaveRaid(input: { raidID: \$input } ) { raidID } }"
  }
}
