/*
 * Selects the current user's account connections in full through
 * AccountConnectionSetFragmentSelections.__root. The three lists nest __root, then currentUser,
 * then accountConnections, and the fragment is applied after a __typename check for
 * AccountConnectionSet.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.AccountConnectionSetFragmentSelections
import tv.twitch.gql.type.AccountConnectionSet
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object AccountConnectionSetQuerySelections {
  private val __accountConnections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountConnectionSet",
      possibleTypes = listOf("AccountConnectionSet")
    ).selections(AccountConnectionSetFragmentSelections.__root).build()
  )

  /**
   * accountConnections is non-null whenever currentUser is present.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountConnections",
      type = AccountConnectionSet.type.notNull()
    ).selections(__accountConnections).build()
  )

  /**
   * currentUser is nullable; when it is null, none of the nested selections apply.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
