/*
 * Builds the selection tree for a personalSections query. Each section yields its type, a title
 * with a localized fallback, and a list of items. Items of type PersonalSectionChannel yield a
 * user and content. When that content is a Stream, it carries the id, viewer count, game name and
 * the broadcaster's stream title. Child lists are declared before their parents because object
 * properties initialize top to bottom, so moving a parent above a child would make it read the
 * child before it is set.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BroadcastSettings
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PersonalSection
import tv.twitch.gql.type.PersonalSectionChannelContent
import tv.twitch.gql.type.PersonalSectionItem
import tv.twitch.gql.type.PersonalSectionTitle
import tv.twitch.gql.type.PersonalSectionType
import tv.twitch.gql.type.User

object PersonalSectionsQuerySelections {
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "localizedFallback",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * profileImageURL gets the literal width 300 rather than a variable, so changing the image size
   * means editing this list.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 300).build()
    )).build()
  )

  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __broadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The broadcaster is read only for its broadcastSettings title, and both the settings and the
   * title may be null.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcastSettings",
      type = BroadcastSettings.type
    ).selections(__broadcastSettings).build()
  )

  private val __onStream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster).build()
  )

  /**
   * __typename is requested beside the Stream fragment so the parser can tell which type arrived.
   * For content that is not a Stream, only __typename comes back.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(__onStream).build()
  )

  private val __onPersonalSectionChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "content",
      type = PersonalSectionChannelContent.type
    ).selections(__content).build()
  )

  /**
   * Items work the same way: fields under the PersonalSectionChannel fragment apply only when
   * __typename equals PersonalSectionChannel, and otherwise an item carries just its __typename.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PersonalSectionChannel",
      possibleTypes = listOf("PersonalSectionChannel")
    ).selections(__onPersonalSectionChannel).build()
  )

  /**
   * type and title are non-null. items is a list of non-null elements, but the list itself may be
   * null.
   */
  private val __personalSections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = PersonalSectionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = PersonalSectionTitle.type.notNull()
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "items",
      type = PersonalSectionItem.type.notNull().list()
    ).selections(__items).build()
  )

  /**
   * personalSections is likewise a nullable list of non-null sections, chosen by the whole input
   * variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "personalSections",
      type = PersonalSection.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__personalSections).build()
  )
}
