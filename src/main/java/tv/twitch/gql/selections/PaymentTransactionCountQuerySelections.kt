/*
 * Builds the compiled selection tree Apollo uses to read this query's response: currentUser, then
 * its paymentTransactions filtered by criteria, then only totalCount. Each list is declared before
 * the list that uses it, because object properties initialize top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.PaymentTransactionConnection
import tv.twitch.gql.type.User

object PaymentTransactionCountQuerySelections {
  private val __paymentTransactions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The criteria argument is bound to the operation variable of that name, so its value is
   * supplied when the query runs.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "paymentTransactions",
      type = PaymentTransactionConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder("criteria", CompiledVariable("criteria")).build()
    )).selections(__paymentTransactions).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
