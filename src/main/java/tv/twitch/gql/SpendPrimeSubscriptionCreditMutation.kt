/*
 * Runs one GraphQL mutation that spends a subscription credit and maps the reply into nested
 * Kotlin data classes. serializeVariables writes the single input value as the $input variable,
 * the fixed OPERATION_DOCUMENT text is sent with it, and adapter() reads the JSON reply into Data.
 * The response classes mirror the selection set level by level: spendSubscriptionCredit holds an
 * optional error code and an optional subscriptionBenefit, whose product leads to its owner's id
 * and display name. Every object level above the scalar fields is nullable, so callers unwrap each
 * step.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SpendPrimeSubscriptionCreditMutation_ResponseAdapter
import tv.twitch.gql.adapter.SpendPrimeSubscriptionCreditMutation_VariablesAdapter
import tv.twitch.gql.selections.SpendPrimeSubscriptionCreditMutationSelections
import tv.twitch.gql.type.SpendSubscriptionCreditErrorCode
import tv.twitch.gql.type.SpendSubscriptionCreditInput

data public class SpendPrimeSubscriptionCreditMutation(
  public val input: SpendSubscriptionCreditInput,
) : Mutation<SpendPrimeSubscriptionCreditMutation.Data> {
  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  data public class Data(
    public val spendSubscriptionCredit: SpendSubscriptionCredit?,
  ) : Mutation.Data

  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  data public class Owner(
    public val id: kotlin.String,
    public val displayName: kotlin.String,
  )

  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  data public class Product(
    public val owner: Owner?,
  )

  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  data public class SubscriptionBenefit(
    public val product: Product?,
  )

  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  /**
   * code is declared non-null, unlike every object-typed field in these classes, so a present
   * error object always carries a code value.
   */
  data public class Error(
    public val code: SpendSubscriptionCreditErrorCode,
  )

  @Suppress(
    "RedundantVisibilityModifier",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
  )
  /**
   * Both fields are nullable and independent, so a parsed reply may carry an error, a benefit,
   * both or neither, and callers must check each one.
   */
  data public class SpendSubscriptionCredit(
    public val error: Error?,
    public val subscriptionBenefit: SubscriptionBenefit?,
  )

  /**
   * Fixed identifier returned alongside OPERATION_DOCUMENT for this operation; the two are meant
   * to describe the same text, so changing one without the other leaves them out of step.
   */
  override fun id(): String = "deb93f3d18ecaa07c86a6c573cf81fa5069ee43b9230cc1467b84bb65ac7472d"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SpendPrimeSubscriptionCreditMutation"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(
    selections = SpendPrimeSubscriptionCreditMutationSelections.__root
  ).build()

  override fun adapter(): Adapter<SpendPrimeSubscriptionCreditMutation.Data> =
      SpendPrimeSubscriptionCreditMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SpendPrimeSubscriptionCreditMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public companion object {
    // The ${'$'} pieces emit a literal dollar sign, so the GraphQL variable $input is not read as
    // a Kotlin string template.
    public val OPERATION_DOCUMENT: String =
        "mutation SpendPrimeSubscriptionCreditMutation(${'$'}input: SpendSubscriptionCreditInput!) { spendSubscriptionCredit(input: ${'$'}input) { error { code } subscriptionBenefit { product { owner { id displayName } } } } }"
  }
}
