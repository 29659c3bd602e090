/*
 * Describes the selections for createVideoAssetUploadParts, which reads back the asset through the
 * same VideoAssetUpload fragment as the single-upload mutation, plus a start index and a list of
 * URLs. The chain runs from __root, which binds the input variable, through the payload list, to
 * __asset and the shared fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VideoAssetUploadFragmentSelections
import tv.twitch.gql.type.CreateVideoAssetUploadPartsPayload
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.VideoAssetUpload

object CreateVideoAssetUploadPartsMutationSelections {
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

  /**
   * startIndex is a nullable Int. urls is typed [String!]: the list itself may be null, but when
   * present none of its entries may be null.
   */
  private val __createVideoAssetUploadParts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "asset",
      type = VideoAssetUpload.type
    ).selections(__asset).build(),
    CompiledField.Builder(
      name = "startIndex",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "urls",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createVideoAssetUploadParts",
      type = CreateVideoAssetUploadPartsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__createVideoAssetUploadParts).build()
  )
}
