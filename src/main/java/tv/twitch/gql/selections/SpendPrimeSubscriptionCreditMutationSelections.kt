/*
 * Describes the response shape of a mutation that spends a Prime subscription credit: it sends one
 * input variable and reads back an optional error code and an optional subscription benefit, whose
 * product leads to its owner's id and display name. The private lists nest bottom-up from owner to
 * the payload, and __root is the single public entry.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SpendSubscriptionCreditError
import tv.twitch.gql.type.SpendSubscriptionCreditErrorCode
import tv.twitch.gql.type.SpendSubscriptionCreditPayload
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User

object SpendPrimeSubscriptionCreditMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SpendSubscriptionCreditErrorCode.type.notNull()
    ).build()
  )

  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build()
  )

  private val __subscriptionBenefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "product",
      type = SubscriptionProduct.type
    ).selections(__product).build()
  )

  /**
   * Both error and subscriptionBenefit are nullable and requested together, so nothing in the
   * selection forces exactly one of them to be set; code reading the result has to check each.
   */
  private val __spendSubscriptionCredit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SpendSubscriptionCreditError.type
    ).selections(__error).build(),
    CompiledField.Builder(
      name = "subscriptionBenefit",
      type = SubscriptionBenefit.type
    ).selections(__subscriptionBenefit).build()
  )

  /**
   * The entire mutation input is passed as one variable named input rather than as separate
   * arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spendSubscriptionCredit",
      type = SpendSubscriptionCreditPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__spendSubscriptionCredit).build()
  )
}
