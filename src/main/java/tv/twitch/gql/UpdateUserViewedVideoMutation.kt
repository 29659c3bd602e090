/*
 * Sends one UpdateUserViewedVideoInput through the updateUserViewedVideo mutation field and reads
 * back only the returned video's ID. Apollo writes the input via serializeVariables, sends the
 * document or the id, and decodes the reply into Data with the adapter from adapter(). Decoding
 * follows the selection set that rootField attaches to the Mutation root type. Equality and
 * hashing depend only on input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateUserViewedVideoMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateUserViewedVideoMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateUserViewedVideoMutationSelections
import tv.twitch.gql.type.UpdateUserViewedVideoInput

class UpdateUserViewedVideoMutation(
    val input: UpdateUserViewedVideoInput
) : Mutation<UpdateUserViewedVideoMutation.Data> {

  override fun id(): String = "71314d0e7e7035aafbb6a4ea2df8690259f75e6517593de5dcfb4fe7d054e985"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateUserViewedVideoMutation"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateUserViewedVideoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateUserViewedVideoMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
          .selections(UpdateUserViewedVideoMutationSelections.__root)
          .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserViewedVideoMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String = "UpdateUserViewedVideoMutation(input=$input)"

  /**
   * Both updateUserViewedVideo and its video may be null, so reading the ID takes two null checks,
   * as in data.updateUserViewedVideo?.video?.id.
   */
  data class Data(
    val updateUserViewedVideo: UpdateUserViewedVideo?
  ) : Mutation.Data

  data class UpdateUserViewedVideo(
    val video: Video?
  ) {
    override fun toString(): String = "UpdateUserViewedVideo(video=$video)"
  }

  /**
   * id is non-null whenever a Video exists, unlike the nullable wrappers above it.
   */
  data class Video(
    /**
     * The ID of the [Video].
     */
    val id: String
  ) {
    override fun toString(): String = "Video(id=$id)"
  }

  companion object {
    /**
     * Selects only the video id, which is all the Video class holds.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateUserViewedVideoMutation(\$input: UpdateUserViewedVideoInput!) { updateUserViewedVideo(input: \$input) { video { id } } }"
  }
}
