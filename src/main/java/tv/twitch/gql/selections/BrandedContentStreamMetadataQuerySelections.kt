/*
 * Describes a query that reads, for the channel given by channelId, the user id and whether that
 * user's current stream has branded content. Every level from user down to hasBrandedContent is
 * nullable except id, so a missing stream or policy block yields null instead of an error.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ContentPolicyProperties
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

public object BrandedContentStreamMetadataQuerySelections {
  private val __contentPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasBrandedContent",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * This list sits after __contentPolicyProperties and before __user, the order that object
   * initialization needs for these references.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentPolicyProperties",
      type = ContentPolicyProperties.type
    ).selections(__contentPolicyProperties).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  /**
   * channelId feeds the id argument, so the variable name differs from the argument name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
