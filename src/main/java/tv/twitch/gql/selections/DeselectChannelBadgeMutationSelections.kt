/*
 * Describes the deselectChannelBadge mutation: the input variable goes in, and the payload's
 * nullable user comes back with only its non-null id.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeselectChannelBadgePayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.User

object DeselectChannelBadgeMutationSelections {
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * user is nullable; when it is present, id is always included because __user marks it non-null.
   */
  private val __deselectChannelBadge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user)
    .build()
  )

  /**
   * Both sub-selections are declared above __root since object properties initialize in order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deselectChannelBadge",
      type = DeselectChannelBadgePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deselectChannelBadge)
    .build()
  )
}
