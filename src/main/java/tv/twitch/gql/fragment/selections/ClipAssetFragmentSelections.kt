/*
 * Lists the compiled selections for a clip asset fragment: aspect ratio, id, asset type, creation
 * time and state, three thumbnail sizes, the curator and the available video qualities. The
 * curator and video quality sub-selections are private lists declared above the root. The object's
 * properties initialise in order, so both are already built when root uses them.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ClipAssetType
import tv.twitch.gql.type.ClipCreationState
import tv.twitch.gql.type.ClipVideoQuality
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object ClipAssetFragmentSelections {
  /**
   * The curator's profile image URL is requested with a fixed width argument of 150 and may still
   * come back null.
   */
  private val __curator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 150).build()
    )).build()
  )

  /**
   * Per quality: a required label, an optional frame rate and a required source URL.
   */
  private val __videoQualities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "quality",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "frameRate",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceURL",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * thumbnailURL appears three times with heights 45, 147 and 272. Each carries its own alias
   * (tiny, small, medium), because GraphQL cannot return one response key with different
   * arguments. videoQualities is notNull().list(), so the list may be null but its items may not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "aspectRatio",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ClipAssetType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "creationState",
      type = ClipCreationState.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias("tiny").arguments(listOf(
      CompiledArgument.Builder("height", 45).build()
    )).build(),
    CompiledField.Builder(
      name = "thumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias("small").arguments(listOf(
      CompiledArgument.Builder("height", 147).build()
    )).build(),
    CompiledField.Builder(
      name = "thumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias("medium").arguments(listOf(
      CompiledArgument.Builder("height", 272).build()
    )).build(),
    CompiledField.Builder(
      name = "curator",
      type = User.type
    ).selections(__curator).build(),
    CompiledField.Builder(
      name = "videoQualities",
      type = ClipVideoQuality.type.notNull().list()
    ).selections(__videoQualities).build()
  )
}
