/*
 * Describes an on-site notification: its text, category, timestamps, read flag, thumbnail, action
 * buttons, the creators involved and an extra content object. extra is polymorphic: its __typename
 * is read and each type-conditioned fragment adds fields only for the matching type, such as a
 * clip slug or a video id and offset. Every nested list sits above __root because Kotlin
 * initializes object properties top to bottom, and a later list would still be null when
 * referenced.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.OnsiteNotificationAction
import tv.twitch.gql.type.OnsiteNotificationContent
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video

public object OnsiteNotificationFragmentSelections {
  /**
   * Each action needs body, type and url; the enclosing actions field is
   * [OnsiteNotificationAction!]!, so a notification always carries a list, possibly empty.
   */
  private val __actions: List<CompiledSelection> = listOf(
    CompiledField.Builder("body", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("url", GraphQLString.type.notNull()).build()
  )

  /**
   * creators is [User]!: the list is required but an entry may be null, so readers must allow for
   * null creators. Each creator's image is requested at width 70.
   */
  private val __creators: List<CompiledSelection> = listOf(
    CompiledField.Builder("profileImageURL", GraphQLString.type)
        .arguments(listOf(
          CompiledArgument.Builder("width", 70).build()
        ))
        .build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("displayName", GraphQLString.type.notNull()).build()
  )

  private val __onClip: List<CompiledSelection> = listOf(
    CompiledField.Builder("slug", GraphQLString.type.notNull()).build()
  )

  /**
   * On a Video only id is required; offsetSeconds and title may be null.
   */
  private val __onVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("offsetSeconds", GraphQLInt.type).build(),
    CompiledField.Builder("title", GraphQLString.type).build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * A VideoComment carries a required contentOffsetSeconds and a nullable parent video, of which
   * only the id is read through __video.
   */
  private val __onVideoComment: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("contentOffsetSeconds", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("video", Video.type)
        .selections(__video)
        .build()
  )

  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder("login", GraphQLString.type.notNull()).build()
  )

  private val __onGame: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  private val __onOnsiteNotificationExternalLink: List<CompiledSelection> = listOf(
    CompiledField.Builder("url", GraphQLString.type.notNull()).build()
  )

  /**
   * The guest-star variant gives the channel as a required ID and name rather than as a nested
   * User object.
   */
  private val __onOnsiteNotificationGuestStar: List<CompiledSelection> = listOf(
    CompiledField.Builder("channelID", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("channelName", GraphQLString.type.notNull()).build()
  )

  private val __creator: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * A Story requires its creator, unlike video and extra, and reads just the creator's id through
   * __creator.
   */
  private val __onStory: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("creator", User.type.notNull())
        .selections(__creator)
        .build()
  )

  /**
   * Eight fragments, one per concrete type; each possible-types list names only that type, so for
   * an extra of any other type only __typename is filled. A Clip yields its slug, a User its
   * login, a Game its id and an external link its url.
   */
  private val __extra: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Clip", listOf("Clip")).selections(__onClip).build(),
    CompiledFragment.Builder("Video", listOf("Video")).selections(__onVideo).build(),
    CompiledFragment.Builder("VideoComment", listOf("VideoComment")).selections(__onVideoComment).build(),
    CompiledFragment.Builder("User", listOf("User")).selections(__onUser).build(),
    CompiledFragment.Builder("Game", listOf("Game")).selections(__onGame).build(),
    CompiledFragment.Builder("OnsiteNotificationExternalLink",
        listOf("OnsiteNotificationExternalLink")).selections(__onOnsiteNotificationExternalLink).build(),
    CompiledFragment.Builder("OnsiteNotificationGuestStar", listOf("OnsiteNotificationGuestStar")).selections(__onOnsiteNotificationGuestStar).build(),
    CompiledFragment.Builder("Story", listOf("Story")).selections(__onStory).build()
  )

  /**
   * category, destinationType and extra are the only nullable top-level fields, so every other
   * field here must be present in each notification.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("actions", OnsiteNotificationAction.type.notNull().list().notNull())
        .selections(__actions)
        .build(),
    CompiledField.Builder("body", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("category", GraphQLString.type).build(),
    CompiledField.Builder("createdAt", Time.type.notNull()).build(),
    CompiledField.Builder("creators", User.type.list().notNull())
        .selections(__creators)
        .build(),
    CompiledField.Builder("destinationType", GraphQLString.type).build(),
    CompiledField.Builder("extra", OnsiteNotificationContent.type)
        .selections(__extra)
        .build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("isRead", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("thumbnailURL", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("updatedAt", Time.type.notNull()).build()
  )
}
