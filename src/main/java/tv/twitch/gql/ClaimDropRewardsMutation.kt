/*
 * Defines the GraphQL mutation that claims a drop reward, for use with Apollo Kotlin. It takes a
 * single `dropInstanceId` variable instead of an input object. serializeVariables writes that
 * variable, and adapter() turns the reply into Data and its nested types. rootField ties the
 * operation to the selections object that shares its name.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClaimDropRewardsMutation_ResponseAdapter
import tv.twitch.gql.adapter.ClaimDropRewardsMutation_VariablesAdapter
import tv.twitch.gql.selections.ClaimDropRewardsMutationSelections
import tv.twitch.gql.type.DropInstanceEligibilityStatus

data class ClaimDropRewardsMutation(
  val dropInstanceId: String,
) : Mutation<ClaimDropRewardsMutation.Data> {
  /**
   * A fixed identifier string, returned unchanged on every call.
   */
  override fun id(): String = "8beae4d57187980eb9a3db758dfb7c839adf01dae778a6599edbfbe2b2a00fe9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ClaimDropRewardsMutation"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Mutation.type
      ).selections(selections = ClaimDropRewardsMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> = ClaimDropRewardsMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ClaimDropRewardsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public data class Data(
    val claimDropRewards: ClaimDropRewards?,
  ) : Mutation.Data

  /**
   * Every field in the reply is nullable, so a successful call can still leave the status, drop
   * type or account flag unset.
   */
  public data class ClaimDropRewards(
    val dropInstanceID: String?,
    val status: DropInstanceEligibilityStatus?,
    val dropType: DropType?,
    val isUserAccountConnected: Boolean?,
  )

  /**
   * When `dropType` is present, its id and campaign are non-null.
   */
  public data class DropType(
    val id: String,
    val campaign: Campaign,
  )

  public data class Campaign(
    val id: String,
  )

  companion object {
    /**
     * The `ID!` variable is placed inside an inline input object literal, so no generated input
     * class is needed. `${'$'}` produces a literal dollar sign.
     */
    public val OPERATION_DOCUMENT: String = "mutation ClaimDropRewardsMutation(${'$'}dropInstanceId: ID!) { claimDropRewards(input: { dropInstanceID: ${'$'}dropInstanceId } ) { dropInstanceID status dropType { id campaign { id } } isUserAccountConnected } }"
  }
}
