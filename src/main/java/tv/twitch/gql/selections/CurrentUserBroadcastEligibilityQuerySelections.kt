/*
 * Encodes the field tree of a query that reads the current user's channel stream key, with a
 * context variable passed to videoStreamSettings. The result is a union that is either a key value
 * or an error. Lists are declared leaf first so each parent embeds a child that is already
 * initialized, and __root ties them together as the public entry point.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StreamKeyResult
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VideoStreamSettings

object CurrentUserBroadcastEligibilityQuerySelections {
  /**
   * These fields are read only when the returned object's __typename is StreamKey.
   */
  private val onStreamKey: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * These fields are read when the result is a StreamKeyError. links is [String!]!, so the list
   * and every element are non-null, though the list can still be empty.
   */
  private val onStreamKeyError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "links",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is requested next to the two fragments so that the response shows which branch
   * applies. A result of any other type matches neither fragment and yields only its type name.
   */
  private val streamKey: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamKey",
      possibleTypes = listOf(
        "StreamKey"
      )
    ).selections(onStreamKey).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamKeyError",
      possibleTypes = listOf(
        "StreamKeyError"
      )
    ).selections(onStreamKeyError).build()
  )

  private val videoStreamSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "streamKey",
      type = StreamKeyResult.type.notNull()
    )
    .selections(streamKey)
    .build()
  )

  /**
   * The context argument holds a variable reference, not a value. It is filled from the operation
   * variable named context when the query runs.
   */
  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videoStreamSettings",
      type = VideoStreamSettings.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "context",
        value = CompiledVariable("context")
      ).build()
    ))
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
