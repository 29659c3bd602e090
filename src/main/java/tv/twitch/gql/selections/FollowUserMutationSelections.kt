/*
 * Describes the smallest selection of a followUser mutation: only follow.disableNotifications and
 * error.code come back. It sends the same input object as FollowInSearchMutationSelections, built
 * from the targetId and disableNotifications variables, but selects none of the user or content
 * fields.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Follow
import tv.twitch.gql.type.FollowUserError
import tv.twitch.gql.type.FollowUserErrorCode
import tv.twitch.gql.type.FollowUserPayload
import tv.twitch.gql.type.GraphQLBoolean

object FollowUserMutationSelections {
  private val __follow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "disableNotifications",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = FollowUserErrorCode.type.notNull()
    ).build()
  )

  private val __followUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follow",
      type = Follow.type
    ).selections(selections =  __follow).build(),
    CompiledField.Builder(
      name = "error",
      type = FollowUserError.type
    ).selections(selections =  __error).build()
  )

  /**
   * followUser, follow and error are all nullable, so a parsed response may carry any mix of them
   * absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followUser",
      type = FollowUserPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
         "targetID" to CompiledVariable("targetId"),
          "disableNotifications" to CompiledVariable("disableNotifications")
        )
      ).build()
    )).selections(selections =  __followUser).build()
  )
}
