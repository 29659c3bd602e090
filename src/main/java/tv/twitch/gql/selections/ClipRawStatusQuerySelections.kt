/*
 * Describes the selection set of a query that fetches one clip by slug, taken from the operation
 * variable input. It reads the clip's duration, its raw media details and a list of raw video
 * qualities. The private lists hold the nested selections. They are declared before the lists that
 * embed them because the object's initializers run top to bottom and __root must see them already
 * built. No fragment is used here, so no __typename field is selected.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipRawMedia
import tv.twitch.gql.type.ClipVideoQuality
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

public object ClipRawStatusQuerySelections {
  /**
   * All seven raw media fields are non-null scalars, and the parent rawMedia field is non-null
   * too, so this block is expected in full on every clip returned.
   */
  private val __rawMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spritesheetURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "videoURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "filmStripFrames",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defaultClipInitialOffset",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "frameWidth",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "frameHeight",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * frameRate is the only nullable field in this block, while quality and sourceURL are non-null
   * strings.
   */
  private val __rawVideoQualities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "quality",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sourceURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "frameRate",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * rawVideoQualities is typed [ClipVideoQuality!]: the list itself may be null, but when present
   * it holds no null entries, because notNull() wraps the element type before list() wraps it.
   */
  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "durationSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rawMedia",
      type = ClipRawMedia.type.notNull()
    ).selections(__rawMedia).build(),
    CompiledField.Builder(
      name = "rawVideoQualities",
      type = ClipVideoQuality.type.notNull().list()
    ).selections(__rawVideoQualities).build()
  )

  /**
   * The slug argument is filled from the variable input when the operation runs, so the same
   * selections serve every clip.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("input")
      ).build()
    )).selections(__clip).build()
  )
}
