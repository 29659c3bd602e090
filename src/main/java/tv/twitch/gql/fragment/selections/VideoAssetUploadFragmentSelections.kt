/*
 * Describes a video asset upload: a non-null id and status, plus a nullable contentLength as a
 * float and a nullable expiration of the schema's Time type.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.VideoAssetUploadStatus

object VideoAssetUploadFragmentSelections {
  /**
   * Only id and status are guaranteed, so an upload may report neither a length nor an expiration.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "expiration",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = VideoAssetUploadStatus.type.notNull()
    ).build()
  )
}
