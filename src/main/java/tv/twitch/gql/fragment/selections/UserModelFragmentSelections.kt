/*
 * Gives the core profile fields of a user as Apollo compiled selections: identity, display
 * strings, colors, images, creation time, turbo status and one role flag. Only the roles field has
 * a nested selection set, and __roles is defined above __root so it is initialized first.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UserRoles

public object UserModelFragmentSelections {
  private val __roles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isStaff",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * id, login, displayName, createdAt and hasTurbo are non-null and must be present in every
   * response, while the color, description, image and roles fields may be null. profileImageURL is
   * requested with a fixed width argument of 300 that is built into the compiled selection.
   */
  public val __root: List<CompiledSelection> = listOf(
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
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "chatColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = 300
      ).build()
    )).build(),
    CompiledField.Builder(
      name = "bannerImageURL",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "roles",
      type = UserRoles.type
    ).selections(__roles).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasTurbo",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
