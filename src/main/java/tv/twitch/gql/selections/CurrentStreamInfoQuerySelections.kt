/*
 * Describes a query on the current user's stream. It reads the stream id and, only when the
 * includesArchiveVideoId variable is true, the id of the stream's archive video. currentUser takes
 * no argument, and both currentUser and stream are nullable objects.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video

object CurrentStreamInfoQuerySelections {
  private val __archiveVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "archiveVideo",
      type = Video.type
    ).condition(listOf(CompiledCondition("includesArchiveVideoId", false))).selections(__archiveVideo).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
