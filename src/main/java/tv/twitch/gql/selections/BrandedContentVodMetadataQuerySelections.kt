/*
 * Mirrors the stream query for a video: it looks up the video by the vodId variable and reads only
 * the nullable hasBrandedContent flag from the video's content policy properties.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.ContentPolicyProperties
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.Video

public object BrandedContentVodMetadataQuerySelections {
  private val __contentPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasBrandedContent",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentPolicyProperties",
      type = ContentPolicyProperties.type
    ).selections(__contentPolicyProperties).build()
  )

  /**
   * Every field on this path is nullable, so a missing video, policy block or flag each surfaces
   * as null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("vodId")
      ).build()
    )).selections(__video).build()
  )
}
