/*
 * Selects a flat game record, with no nested objects: name, id, sized box art URL and viewer
 * count.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object yourCommunityGameFragmentSelections {
  /**
   * boxArtURL is asked with the literal arguments width 200 and height 300, a 2:3 portrait size.
   * Changing either number changes the URL requested and the cache entry it is stored under.
   * boxArtURL and viewersCount may both be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boxArtURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 200).build(),
      CompiledArgument.Builder("height", 300).build()
    )).build(),
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    ).build()
  )
}
