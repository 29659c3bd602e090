/*
 * Describes the response shape of a query that fetches a channel user by the channelId variable,
 * together with profile fields, the viewer's subscription tenure and the channel's subscription
 * products. The products result can be one of two concrete types, a connection of products or an
 * error with a code. The selection carries a fragment for each type, so the runtime picks fields
 * by __typename. Two arguments are fixed constants rather than variables: the tenure method and
 * the profile image width. Nested lists are declared before the lists that use them because object
 * properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.SubscriptionProductFragmentSelections
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.SubscriptionProductsErrorCode
import tv.twitch.gql.type.SubscriptionProductsResult
import tv.twitch.gql.type.SubscriptionTenure
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object SubscriptionProductsQuerySelections {
  /**
   * Both counts are non-null integers, so a tenure object, when present, carries both
   * daysRemaining and months.
   */
  private val __subscriptionTenure: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "daysRemaining",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "months",
      type = GraphQLInt.type.notNull()
    ).build(),
  )

  /**
   * tenureMethod is the constant CUMULATIVE, not a variable; requesting another method means
   * editing this value.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionTenure",
      type = SubscriptionTenure.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "tenureMethod",
          value = "CUMULATIVE"
        ).build(),
      )
    ).selections(__subscriptionTenure).build(),
  )

  /**
   * Each product node spreads the shared SubscriptionProduct fragment, with __typename alongside
   * it for type matching.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionProduct",
      possibleTypes = listOf("SubscriptionProduct")
    ).selections(SubscriptionProductFragmentSelections.__root).build(),
  )

  /**
   * nodes is typed [SubscriptionProduct!]!, with notNull applied both before and after list().
   * Neither the list nor any entry may be null, so a connection without products must still return
   * a list, possibly empty.
   */
  private val __onSubscriptionProductsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = SubscriptionProduct.type.notNull().list().notNull()
    ).selections(__nodes).build(),
  )

  /**
   * The error branch reads only its non-null code.
   */
  private val __onSubscriptionProductsError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SubscriptionProductsErrorCode.type.notNull()
    ).build(),
  )

  /**
   * At most one fragment matches a given __typename. A response typed SubscriptionProductsError,
   * for example, supplies code and no nodes.
   */
  private val __subscriptionProductsResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionProductsConnection",
      possibleTypes = listOf("SubscriptionProductsConnection")
    ).selections(__onSubscriptionProductsConnection).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionProductsError",
      possibleTypes = listOf("SubscriptionProductsError")
    ).selections(__onSubscriptionProductsError).build(),
  )

  /**
   * primaryColorHex and profileImageURL are nullable strings, and profileImageURL takes the fixed
   * argument width 28. self may be null, which leaves no tenure to read.
   * subscriptionProductsResult is non-null, so a result object is required even when the user is
   * present.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "width",
          value = 28
        ).build(),
      )
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build(),
    CompiledField.Builder(
      name = "subscriptionProductsResult",
      type = SubscriptionProductsResult.type.notNull()
    ).selections(__subscriptionProductsResult).build(),
  )

  /**
   * A single nullable user field whose id argument comes from the channelId variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build(),
      )
    ).selections(__user).build(),
  )
}
