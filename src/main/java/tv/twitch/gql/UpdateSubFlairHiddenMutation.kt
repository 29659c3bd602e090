/*
 * Defines a mutation that writes a single input object as the input variable. The answer is
 * decoded into a three-level chain: Data, then UpdateUserSubscriptionSettings, then
 * SubscriptionSettings. rootField() roots the compiled selections at the Mutation type rather than
 * Query, which must agree with the mutation keyword in the document.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateSubFlairHiddenMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateSubFlairHiddenMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateSubFlairHiddenMutationSelections
import tv.twitch.gql.type.UpdateUserSubscriptionSettingsInput

/**
 * Shows or hides the subscriber flair on the viewer's badges; reads back the stored
 * isBadgeModifierHidden setting.
 */
data class UpdateSubFlairHiddenMutation(
  val input: UpdateUserSubscriptionSettingsInput,
) : Mutation<UpdateSubFlairHiddenMutation.Data> {
  /**
   * Either of the first two levels may be null, so a caller reaches isBadgeModifierHidden only
   * after two null checks.
   */
  data class Data(
    val updateUserSubscriptionSettings: UpdateUserSubscriptionSettings?,
  ) : Mutation.Data

  data class UpdateUserSubscriptionSettings(
    val subscriptionSettings: SubscriptionSettings?,
  )

  /**
   * isBadgeModifierHidden is non-null: once the settings object is present, it carries the flag.
   */
  data class SubscriptionSettings(
    val isBadgeModifierHidden: Boolean,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateSubFlairHiddenMutation(${'$'}input: UpdateUserSubscriptionSettingsInput!) { updateUserSubscriptionSettings(input: ${'$'}input) { subscriptionSettings { isBadgeModifierHidden } } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "e08566b3f052475622791fe98479f30e400b7f9f40a12f5d28419804671e2454"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateSubFlairHiddenMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(UpdateSubFlairHiddenMutationSelections.__root).build()

  /**
   * The variables adapter reads input from this instance. The document marks it required with !,
   * and the property type is non-null to match.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdateSubFlairHiddenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so the enclosing JSON object is handled around its field reads
   * and writes.
   */
  override fun adapter(): Adapter<Data> =
      UpdateSubFlairHiddenMutation_ResponseAdapter.Data.obj()

}
