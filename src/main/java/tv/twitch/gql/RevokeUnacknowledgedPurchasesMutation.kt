/*
 * Asks the server to revoke purchases that were never acknowledged, described by one input object.
 * The reply lists each affected purchase ID with its revoke status and may carry an error code.
 * Variables go out through serializeVariables, and the reply is parsed by adapter() into Data →
 * RevokeUnacknowledgedPurchases → UnacknowledgedPurchase.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.RevokeUnacknowledgedPurchasesMutation_ResponseAdapter
import tv.twitch.gql.adapter.RevokeUnacknowledgedPurchasesMutation_VariablesAdapter
import tv.twitch.gql.selections.RevokeUnacknowledgedPurchasesMutationSelections
import tv.twitch.gql.type.RevokePurchaseStatus
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesErrorCode
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST"
)
/**
 * input is non-null to match the required $input: RevokeUnacknowledgedPurchasesInput! variable in
 * the document.
 */
public data class RevokeUnacknowledgedPurchasesMutation(
  public val input: RevokeUnacknowledgedPurchasesInput,
) : Mutation<RevokeUnacknowledgedPurchasesMutation.Data> {
  public override fun adapter(): Adapter<Data> =
      RevokeUnacknowledgedPurchasesMutation_ResponseAdapter.Data.obj()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = "a226d0cab9136564adbdc988bfdc40b4e86f4906813c3330d55a898487a56a60"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(selections = RevokeUnacknowledgedPurchasesMutationSelections.__root).build()

  public override fun name(): String = "RevokeUnacknowledgedPurchasesMutation"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RevokeUnacknowledgedPurchasesMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public data class Data(
    public val revokeUnacknowledgedPurchases: RevokeUnacknowledgedPurchases?,
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply may hold a purchase list, an error code, both, or
   * neither. Callers have to check each one separately.
   */
  public data class RevokeUnacknowledgedPurchases(
    public val unacknowledgedPurchases: List<UnacknowledgedPurchase>?,
    public val errorCode: RevokeUnacknowledgedPurchasesErrorCode?,
  )

  /**
   * Entries in the list are non-null, and each pairs a purchase ID with the status the server
   * reported for it.
   */
  public data class UnacknowledgedPurchase(
    public val unacknowledgedPurchaseID: String,
    public val status: RevokePurchaseStatus,
  )

  public companion object {
    /**
     * The selected fields (unacknowledgedPurchaseID, status, errorCode) are exactly the ones the
     * Data classes hold. Changing the text means the selections and response adapter must change
     * to match.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation RevokeUnacknowledgedPurchasesMutation(${'$'}input: RevokeUnacknowledgedPurchasesInput!) { revokeUnacknowledgedPurchases(input: ${'$'}input) { unacknowledgedPurchases { unacknowledgedPurchaseID status } errorCode } }"
  }
}
