/*
 * Describes a comment on a video: its author, its offset into the video in seconds, its creation
 * time, its id, its message and the video it belongs to. The message is split into fragments, each
 * holding text and possibly an embedded emote, and it also carries the author's badges and color.
 * Each private list forms one nested level and is declared above its parent, so it is initialized
 * before the parent and __root read it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.EmbeddedEmote
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.VideoCommentMessage
import tv.twitch.gql.type.VideoCommentMessageFragment

object VideoCommentChommentModelFragmentSelections {
  /**
   * The commenter's id, displayName and login are all non-null, although the commenter itself may
   * be null.
   */
  private val __commenter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * from and to are nullable Ints, and the emote id is nullable too, so none of them is guaranteed
   * even when the emote object is present.
   */
  private val __emote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "from",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "emoteID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "to",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * text is always present, while emote may be null.
   */
  private val __fragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emote",
      type = EmbeddedEmote.type
    ).selections(__emote).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * A badge is identified by a non-null set ID and a non-null version string.
   */
  private val __userBadges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * userBadges is the only list here whose elements may be null, because its type has no notNull
   * before list(). The elements of fragments are non-null.
   */
  private val __message: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fragments",
      type = VideoCommentMessageFragment.type.notNull().list()
    ).selections(__fragments).build(),
    CompiledField.Builder(
      name = "userBadges",
      type = Badge.type.list()
    ).selections(__userBadges).build(),
    CompiledField.Builder(
      name = "userColor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the owner's id is read.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build()
  )

  /**
   * contentOffsetSeconds, createdAt and id are non-null. commenter, message and video are nullable
   * objects, so a comment can arrive without its author, its message or its video.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "commenter",
      type = User.type
    ).selections(__commenter).build(),
    CompiledField.Builder(
      name = "contentOffsetSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = VideoCommentMessage.type
    ).selections(__message).build(),
    CompiledField.Builder(
      name = "video",
      type = Video.type
    ).selections(__video).build()
  )
}
