/*
 * Describes a GraphQL mutation that redeems a community-points custom reward through an Apollo
 * client. The constructor's input is written as the $input variable by the generated variables
 * adapter, and the response adapter parses the reply into Data. The reply nests Data, then
 * RedeemCommunityPointsCustomReward, then a redemption id or an error code, and every level can be
 * null, so callers must check each one.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RedeemCommunityPointsCustomRewardMutation_ResponseAdapter
import tv.twitch.gql.adapter.RedeemCommunityPointsCustomRewardMutation_VariablesAdapter
import tv.twitch.gql.selections.RedeemCommunityPointsCustomRewardMutationSelections
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardErrorCode
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardInput

data class RedeemCommunityPointsCustomRewardMutation(
  val input: RedeemCommunityPointsCustomRewardInput,
) : Mutation<RedeemCommunityPointsCustomRewardMutation.Data> {
  /**
   * Apollo can send this fixed identifier in place of the document text, so it has to keep
   * referring to the same text as OPERATION_DOCUMENT.
   */
  override fun id(): String = "cd1d2b71be31734c1f06aa6cdb13a9185abf056174f6ee5d7ea8b2e5a68bf625"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RedeemCommunityPointsCustomReward"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RedeemCommunityPointsCustomRewardMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = RedeemCommunityPointsCustomRewardMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Mutation; its selections describe the
   * response shape used for field-level processing.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
      )
      .selections(RedeemCommunityPointsCustomRewardMutationSelections.__root)
      .build()

  data class Data(
    val redeemCommunityPointsCustomReward: RedeemCommunityPointsCustomReward?,
  ) : Mutation.Data

  /**
   * Both fields are nullable and nothing here makes them exclusive, so a reply can hold a
   * redemption, an error, both or neither.
   */
  data class RedeemCommunityPointsCustomReward(
    val redemption: Redemption?,
    val error: Error?,
  )

  data class Redemption(
    val id: String,
  )

  /**
   * A null code means the error object came back without a usable code.
   */
  data class Error(
    val code: RedeemCommunityPointsCustomRewardErrorCode?,
  )

  companion object {
    /**
     * The getter builds the string on each access; \$ keeps Kotlin from treating $input as a
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RedeemCommunityPointsCustomReward(\$input: RedeemCommunityPointsCustomRewardInput!) { redeemCommunityPointsCustomReward(input: \$input) { redemption { id } error { code } } }"
  }
}
