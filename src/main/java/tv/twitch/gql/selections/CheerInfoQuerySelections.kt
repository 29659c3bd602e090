/*
 * Compiled selections for a cheer info query. The query finds a user by channelId, reads that
 * user's cheer info, and reads the cheermote groups inside it, with each group read through the
 * cheermote group fragment. The lists nest from the groups up to __root, which is the only public
 * one.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CheermoteGroupFragmentSelections
import tv.twitch.gql.type.CheerInfo
import tv.twitch.gql.type.CheermoteGroup
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object CheerInfoQuerySelections {
  /**
   * __typename is selected next to the fragment so the CheermoteGroup type condition can be
   * matched before the fragment's fields are applied.
   */
  private val __cheerGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CheermoteGroup",
      possibleTypes = listOf("CheermoteGroup")
    ).selections(
      selections = CheermoteGroupFragmentSelections.__root
    ).build()
  )

  /**
   * cheerGroups is [CheermoteGroup!]!, so the list and its entries are non-null, though the list
   * may be empty. The cheer field above it is nullable.
   */
  private val __cheer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cheerGroups",
      type = CheermoteGroup.type.notNull().list().notNull()
    ).selections(
      selections = __cheerGroups
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cheer",
      type = CheerInfo.type
    ).selections(
      selections = __cheer
    ).build()
  )

  /**
   * The user's id argument is fed from the channelId variable, so the user looked up here is the
   * channel.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(
      selections = __user
    ).build()
  )
}
