/*
 * Builds the nested field tree that Apollo walks for the unfollowUser mutation response:
 * unfollowUser, then follow, then disableNotifications. Each private list is used by the one
 * declared after it, so Kotlin's top-down object initialization needs this order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.Follow
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UnfollowUserPayload

public object UnfollowUserMutationSelections {
  private val __follow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "disableNotifications",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __unfollowUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follow",
      type = Follow.type
    )
    .selections(__follow)
    .build()
  )

  /**
   * The input object is written inline. Its targetID key is filled from the operation variable
   * targetId when the request is sent, so the key and the variable name must each keep their own
   * spelling.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unfollowUser",
      type = UnfollowUserPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "targetID" to CompiledVariable("targetId")
        )
      ).build()
    ))
    .selections(__unfollowUser)
    .build()
  )
}
