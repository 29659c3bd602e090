/*
 * Selects one whisper message: its id, send time, sender with badges, and text content with
 * embedded emote ranges. The private lists nest bottom-up, with __displayBadges going into __from
 * and __emotes into __content, and __root joins them, so each child stays declared above its user.
 * WhisperThreadFragmentSelections uses __root at two places, so a field added here shows up in
 * both.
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
import tv.twitch.gql.type.MessageContent
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object WhisperMessageFragmentSelections {
  /**
   * Each badge is identified by setID plus version, and both are required.
   */
  private val __displayBadges: List<CompiledSelection> = listOf(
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
   * Sender fields: chatColor alone is nullable. displayBadges is Badge.type.list().notNull(),
   * which reads as [Badge]!: the list is always present, but its items may be null. This is the
   * reverse of the [X!] form used for tags elsewhere.
   */
  private val __from: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chatColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayBadges",
      type = Badge.type.list().notNull()
    ).selections(__displayBadges).build()
  )

  /**
   * Every field here is nullable, including the from and to Ints, so readers must check each value
   * before using an emote range.
   */
  private val __emotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emoteID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "from",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "to",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Both content and emotes are nullable. emotes is [EmbeddedEmote], so the list and each of its
   * items may be null.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "emotes",
      type = EmbeddedEmote.type.list()
    ).selections(__emotes).build()
  )

  /**
   * from, sentAt and content are declared non-null, unlike the nullable fields inside them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "from",
      type = User.type.notNull()
    ).selections(__from).build(),
    CompiledField.Builder(
      name = "sentAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = MessageContent.type.notNull()
    ).selections(__content).build()
  )
}
