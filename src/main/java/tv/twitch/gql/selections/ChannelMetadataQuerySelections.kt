/*
 * Describes, as nested Apollo CompiledSelection lists, the response shape of a query for the
 * stream metadata of a user chosen by the userId variable. The user object merges
 * AdPropertiesFragment fields with stream. The stream in turn yields the broadcaster software, the
 * game's content tags and the stream's own tags.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.AdPropertiesFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.Tag
import tv.twitch.gql.type.User

public object ChannelMetadataQuerySelections {
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tagName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The game's tags are requested with the literal argument tagType set to "CONTENT", and only
   * their names are selected.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder("tagType", "CONTENT").build()
    )).selections(__tags).build()
  )

  /**
   * Used for stream.tags, this list adds isLanguageTag to the name that __tags selects for game
   * tags. The two lists stay separate because they hang under different parents.
   */
  private val __tags1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tagName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isLanguageTag",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * broadcasterSoftware and game are nullable, while tags is a nullable list of non-null Tag
   * objects.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcasterSoftware",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list()
    ).selections(__tags1).build()
  )

  /**
   * __typename is selected next to the User fragment so the AdPropertiesFragment fields can be
   * matched to the concrete type before stream is read.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(AdPropertiesFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("userId")).build()
    )).selections(__user).build()
  )
}
