/*
 * Describes as data the fields a query reads: currentUser, then its channel, then that channel's
 * videoStreamSettings, and finally the non-null flag shouldArchiveVODs. Each list is built from
 * the list declared above it, and __root is the public entry point.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VideoStreamSettings

object CurrentUserArchiveVodsSettingQuerySelections {
  /**
   * This list must come before channel, which embeds it. Kotlin initializes object properties top
   * to bottom, so swapping the order would give channel a null here.
   */
  private val videoStreamSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shouldArchiveVODs",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videoStreamSettings",
      type = VideoStreamSettings.type
    )
    .selections(videoStreamSettings)
    .build()
  )

  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(channel)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(currentUser)
    .build()
  )
}
