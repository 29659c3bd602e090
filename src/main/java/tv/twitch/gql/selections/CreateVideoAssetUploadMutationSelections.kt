/*
 * Describes what the createVideoAssetUpload mutation reads back: the payload's asset, whose fields
 * come entirely from the shared VideoAssetUploadFragmentSelections. __root binds the input
 * argument to the input variable, __createVideoAssetUpload selects asset, and __asset adds
 * __typename plus the fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VideoAssetUploadFragmentSelections
import tv.twitch.gql.type.CreateVideoAssetUploadPayload
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.VideoAssetUpload

object CreateVideoAssetUploadMutationSelections {
  /**
   * __typename is read alongside the fragment so the returned type can be checked against
   * possibleTypes before the fragment's fields are applied.
   */
  private val __asset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoAssetUpload",
      possibleTypes = listOf("VideoAssetUpload")
    ).selections(VideoAssetUploadFragmentSelections.__root).build()
  )

  private val __createVideoAssetUpload: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "asset",
      type = VideoAssetUpload.type
    ).selections(__asset).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createVideoAssetUpload",
      type = CreateVideoAssetUploadPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__createVideoAssetUpload).build()
  )
}
