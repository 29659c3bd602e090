/*
 * Describes the fields read from currentUser for the Amazon account connection query: whether
 * Amazon is connected, whether the user has Prime, and, under self, the Prime sub credit details.
 * The root field takes no arguments, so nothing in the tree depends on variables. Nested lists are
 * declared above their parents because the object initializes in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.AccountConnectionSet
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.PrimeSubCreditBenefit
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object AmazonAccountConnectionQuerySelections {
  private val __accountConnections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasConnectedAmazon",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __primeSubCreditBenefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "renewalDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "willRenew",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * canPrimeSubscribe is non-null, while primeSubCreditBenefit and both its renewalDate and
   * willRenew may each come back null, so readers must handle a missing benefit as well as missing
   * parts of one.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canPrimeSubscribe",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primeSubCreditBenefit",
      type = PrimeSubCreditBenefit.type
    ).selections(
      __primeSubCreditBenefit
    ).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountConnections",
      type = AccountConnectionSet.type.notNull()
    ).selections(
      __accountConnections
    ).build(),
    CompiledField.Builder(
      name = "hasPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(
      __self
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      __currentUser
    ).build()
  )
}
