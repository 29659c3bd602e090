/*
 * Defines the GraphQL mutation that claims community points, for use with Apollo Kotlin. The class
 * holds the input and returns the operation text, name, fixed id and root field with its
 * selections. When a request is made, serializeVariables writes the input as JSON and adapter()
 * parses the reply into Data. The nested classes follow the selection set in OPERATION_DOCUMENT
 * field by field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClaimCommunityPointsMutation_ResponseAdapter
import tv.twitch.gql.adapter.ClaimCommunityPointsMutation_VariablesAdapter
import tv.twitch.gql.selections.ClaimCommunityPointsMutationSelections
import tv.twitch.gql.type.ClaimCommunityPointsErrorCode
import tv.twitch.gql.type.ClaimCommunityPointsInput
import tv.twitch.gql.type.CommunityPointsMultiplierReason

data class ClaimCommunityPointsMutation(
  val input: ClaimCommunityPointsInput,
) : Mutation<ClaimCommunityPointsMutation.Data> {
  override fun id(): String = "3ee69ceb3cfa8c952d572968fc2571cbdf76760bca52c643772eb61c09281915"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ClaimCommunityPointsMutation"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Mutation.type
      ).selections(selections = ClaimCommunityPointsMutationSelections.__root).build()

  override fun adapter(): Adapter<Data> = ClaimCommunityPointsMutation_ResponseAdapter.Data.obj()

  /**
   * A separate adapter receives this instance and writes `input` under the `$input` variable that
   * the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ClaimCommunityPointsMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  public data class Data(
    val claimCommunityPoints: ClaimCommunityPoints?,
  ) : Mutation.Data

  /**
   * Both `claim` and `error` are nullable, so callers must check which one the reply filled in.
   */
  public data class ClaimCommunityPoints(
    val claim: Claim?,
    val error: Error?,
  )

  /**
   * Only the outer `Claim` may be absent. Once it is present, its id, multipliers list and both
   * point counts are all non-null.
   */
  public data class Claim(
    val id: String,
    val multipliers: List<Multiplier>,
    val pointsEarnedTotal: Int,
    val pointsEarnedBaseline: Int,
  )

  public data class Multiplier(
    val factor: Double,
    val reasonCode: CommunityPointsMultiplierReason,
  )

  public data class Error(
    val code: ClaimCommunityPointsErrorCode?,
  )

  companion object {
    /**
     * In Kotlin, `${'$'}` produces a literal dollar sign, so the text reads `$input` instead of
     * starting a string template.
     */
    public val OPERATION_DOCUMENT: String = "mutation ClaimCommunityPointsMutation(${'$'}input: ClaimCommunityPointsInput!) { claimCommunityPoints(input: ${'$'}input) { claim { id multipliers { factor reasonCode } pointsEarnedTotal pointsEarnedBaseline } error { code } } }"
  }
}
