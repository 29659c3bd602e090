/*
 * Selects a game's identity, names, counts, release date and image URLs, plus content tags through
 * TagModelFragmentSelections. Image URLs are requested at fixed sizes through constant arguments,
 * and the private tag selection list sits above __root so it is initialized before __root reads
 * it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Tag

object GameModelFragmentSelections {
  /**
   * Each tag is matched by __typename against Tag before the shared tag fragment's fields are
   * applied.
   */
  private val __gameTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * The tags field is sent with limit 5 and tagType CONTENT and renamed gameTags in the response,
   * so results appear under gameTags while the cache still keys the field as tags with those
   * arguments; coverURL is requested at 1600 by 240.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originalReleaseDate",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "followersCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "broadcastersCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "boxArtURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 285).build(),
      CompiledArgument.Builder("height", 380).build()
    )).build(),
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list()
    ).alias("gameTags").arguments(listOf(
      CompiledArgument.Builder("limit", 5).build(),
      CompiledArgument.Builder("tagType", "CONTENT").build()
    )).selections(__gameTags).build(),
    CompiledField.Builder(
      name = "coverURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 1600).build(),
      CompiledArgument.Builder("height", 240).build()
    )).build()
  )
}
