/*
 * Describes, as a tree of compiled GraphQL fields, what the viewer alert customization query
 * reads: a user looked up by the `id` variable, that user's id and login, and, under `self`, the
 * viewer's alert customizations with their images and sounds. Each private list is a child
 * selection set that its parent field takes through `selections`, and `__root` is the top of the
 * tree. Child lists are declared before their parents because an object initializes its properties
 * top to bottom, so a parent built first would capture a child list that is still null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AlertAssetType
import tv.twitch.gql.type.AlertViewerCustomizations
import tv.twitch.gql.type.AlertViewerImage
import tv.twitch.gql.type.AlertViewerSound
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

object ViewerAlertCustomizationQuerySelections {
  /**
   * Image entries, in which `volume` is the only nullable field, so an image in the response may
   * come without a volume.
   */
  private val images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetMimeType",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = AlertAssetType.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "volume",
      type = GraphQLInt.Companion.type
    ).build(),
  )

  /**
   * Sound entries add `isMuted` and `name` to the image fields, and here `volume` is non-null, so
   * every sound carries a volume.
   */
  private val sounds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assetMimeType",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = AlertAssetType.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isMuted",
      type = GraphQLBoolean.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "volume",
      type = GraphQLInt.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
  )

  /**
   * The chain notNull().list().notNull() reads as [AlertViewerImage!]!. The list and every entry
   * in it must be present, so a null image or sound does not match the type, while an empty list
   * still does.
   */
  private val alertViewerCustomizations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "alertSetID",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewerCustomizationID",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "images",
      type = AlertViewerImage.Companion.type.notNull().list().notNull()
    ).selections(images).build(),
    CompiledField.Builder(
      name = "sounds",
      type = AlertViewerSound.Companion.type.notNull().list().notNull()
    ).selections(sounds).build(),
  )

  /**
   * `alertViewerCustomizations` is nullable, so a user without customizations gives null here
   * instead of an object with empty lists.
   */
  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "alertViewerCustomizations",
      type = AlertViewerCustomizations.Companion.type
    ).selections(alertViewerCustomizations).build(),
  )

  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.Companion.type
    ).selections(self).build(),
  )

  /**
   * The `id` argument is not a literal. CompiledVariable binds it to the operation variable of the
   * same name, so variables {id: "42"} resolve as user(id: "42"). `user` is nullable, so an id
   * with no user can yield null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(user).build(),
  )
}
