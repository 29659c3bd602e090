/*
 * Describes, as plain data, the fields a clip fragment selects, so that Apollo can walk a clip
 * response without the query text. Each private list is the sub-selection of one object-typed
 * field. __root assembles these lists with the clip's scalar fields, arguments and a conditional
 * field. Type wrappers encode nullability: notNull() marks a non-null field, and list() marks a
 * list. Two nested fields delegate to other fragments' __root lists through type-conditioned
 * fragments.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Broadcast
import tv.twitch.gql.type.ClipAsset
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PlaybackAccessToken
import tv.twitch.gql.type.PreviewThumbnailProperties
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserRoles
import tv.twitch.gql.type.Video

/**
 * Object properties initialize top to bottom, so every private list must be declared above __root.
 * A list declared below it would still be null when __root is built.
 */
object ClipModelFragmentSelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __roles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPartner",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The broadcaster sub-selection picks identity fields plus nested roles and stream. Both nested
   * fields are nullable, so a broadcaster with no live stream still matches.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).alias("clipBroadcasterProfileImageUrl").arguments(listOf(
      CompiledArgument.Builder("width", 150).build()
    )).build(),
    CompiledField.Builder(
      name = "roles",
      type = UserRoles.type
    ).selections(__roles).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  private val __broadcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __playbackAccessToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "signature",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is selected beside the fragment because the fragment's fields only apply when the
   * runtime type matches the ClipAsset condition. Here possibleTypes names that single concrete
   * type.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ClipAsset",
      possibleTypes = listOf("ClipAsset")
    ).selections(ClipAssetFragmentSelections.__root).build()
  )

  private val __previewThumbnailProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PreviewThumbnailProperties",
      possibleTypes = listOf("PreviewThumbnailProperties")
    ).selections(PreviewThumbnailPropertiesFragmentSelections.__root).build()
  )

  /**
   * Scalar fields come first and are non-null, except videoOffsetSeconds and isFeatured. Object
   * fields follow, each bound to one of the sub-selections above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "durationSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster).build(),
    CompiledField.Builder(
      name = "broadcast",
      type = Broadcast.type
    ).selections(__broadcast).build(),
    CompiledField.Builder(
      name = "video",
      type = Video.type
    ).selections(__video).build(),
    CompiledField.Builder(
      name = "playbackAccessToken",
      type = PlaybackAccessToken.type
    ).arguments(listOf(
      CompiledArgument.Builder("params", mapOf<String, Any?>("playerType" to "clips", "platform" to "android")).build()
    )).selections(__playbackAccessToken).build(),
    CompiledField.Builder(
      name = "videoOffsetSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isFeatured",
      type = GraphQLBoolean.type
    ).condition(listOf(CompiledCondition("includeClipIsFeatured", false))).build(),
    CompiledField.Builder(
      name = "assets",
      type = ClipAsset.type.notNull().list().notNull()
    ).selections(__assets).build(),
    CompiledField.Builder(
      name = "previewThumbnailProperties",
      type = PreviewThumbnailProperties.type
    ).selections(__previewThumbnailProperties).build()
  )
}
