/*
 * Describes a GraphQL query with no variables that asks for the current user's account connections
 * and applies AccountConnectionSetFragment to them. A client reads the query text from document(),
 * the name and identifier from name() and id(), and the selections from rootField(). It then
 * parses the JSON reply through the generated response adapter into Data, CurrentUser and
 * AccountConnections.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.adapter.AccountConnectionSetQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragment
import tv.twitch.gql.selections.AccountConnectionSetQuerySelections
import com.apollographql.apollo3.api.obj

class AccountConnectionSetQuery : Query<AccountConnectionSetQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AccountConnectionSetQuery"

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = AccountConnectionSetQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(AccountConnectionSetQuerySelections.__root)
      .build()

  /**
   * The query has no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The class has no fields, so any two instances are equal, and equality and hashCode depend only
   * on the class.
   */
  override fun equals(other: Any?): Boolean = other!=null && this::class==other::class

  override fun hashCode(): Int = this::class.hashCode()

  data class AccountConnections(
    val __typename: String,
    val accountConnectionSetFragment: AccountConnectionSetFragment
  )

  data class CurrentUser(
    val accountConnections: AccountConnections
  )

  /**
   * currentUser is nullable, so a null currentUser in the reply parses to Data(null) instead of
   * failing.
   */
  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String =
        "query AccountConnectionSetQuery { currentUser { accountConnections { __typename ...AccountConnectionSetFragment } } } " +
            " fragment AccountConnectionSetFragment on AccountConnectionSet { hasConnectedAmazon }"

    const val OPERATION_ID: String = "5af5a1d0d15dec813c0363fab5eb711c90ce285356dc9a2f1d69996cc1496373"       
    }
}
