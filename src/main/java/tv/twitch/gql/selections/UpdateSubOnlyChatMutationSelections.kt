/*
 * Describes the response shape of the updateSubscriptionProduct mutation. __root passes the
 * variable input and reads back only the product's hasSubOnlyChat flag. The lists are declared in
 * nesting order because object properties initialize top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.UpdateSubscriptionProductPayload

public object UpdateSubOnlyChatMutationSelections {
  /**
   * hasSubOnlyChat has no notNull, so the flag may come back as null as well as true or false.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasSubOnlyChat",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __updateSubscriptionProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "product",
      type = SubscriptionProduct.type
    )
    .selections(__product)
    .build()
  )

  /**
   * The payload carries only product; no error field is requested.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateSubscriptionProduct",
      type = UpdateSubscriptionProductPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    ))
    .selections(__updateSubscriptionProduct)
    .build()
  )
}
