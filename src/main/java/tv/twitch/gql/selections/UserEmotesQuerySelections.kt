/*
 * Describes the selection tree that reads the current user's id and emote sets, with each set's
 * fields coming from EmoteSetFragmentSelections. No arguments or variables are involved.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.EmoteSetFragmentSelections
import tv.twitch.gql.type.EmoteSet
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object UserEmotesQuerySelections {
  /**
   * __typename is read for every set so the fragment, limited to the EmoteSet type, can be
   * applied; a set of any other type would get only __typename.
   */
  private val __emoteSets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoteSet",
      possibleTypes = listOf("EmoteSet")
    )
    .selections(EmoteSetFragmentSelections.__root)
    .build()
  )

  /**
   * emoteSets is a nullable list of non-null sets, since notNull is applied before list.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emoteSets",
      type = EmoteSet.type.notNull().list()
    )
    .selections(__emoteSets)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(__currentUser)
    .build()
  )
}
