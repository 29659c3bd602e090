/*
 * Describes the response shape of a mutation that completes a video asset upload:
 * completeVideoAssetUpload is called with the operation's input variable, and from its nullable
 * payload only the nullable asset is read, with fields taken from
 * VideoAssetUploadFragmentSelections. Child lists are declared before the parents that reference
 * them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VideoAssetUploadFragmentSelections
import tv.twitch.gql.type.CompleteVideoAssetUploadPayload
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.VideoAssetUpload

object CompleteVideoAssetUploadMutationSelections {
    /**
     * __typename goes with the fragment so the runtime can check the asset's type against
     * possibleTypes before applying the fragment's fields.
     */
    private val __asset = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "VideoAssetUpload",
        possibleTypes = listOf("VideoAssetUpload")
      ).selections(VideoAssetUploadFragmentSelections.__root).build()
    )

    private val __completeVideoAssetUpload = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "asset",
        type = VideoAssetUpload.type
      ).selections(__asset).build()
    )

    /**
     * The argument named input is bound to the operation variable of the same name.
     */
    val __root = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "completeVideoAssetUpload",
        type = CompleteVideoAssetUploadPayload.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
      )).selections(__completeVideoAssetUpload).build()
    )
}
