/*
 * Describes one Apollo GraphQL mutation that sends an UpdateVideoStreamSettingsInput and reads
 * back the channel's video stream settings, an error code, or both. Apollo writes input through
 * the variables adapter, sends it with OPERATION_DOCUMENT and parses the reply with adapter() into
 * Data and then UpdateVideoStreamSettings. From there, the channel branch leads to
 * VideoStreamSettings and the error branch holds an UpdateVideoStreamSettingsErrorCode. Every
 * object level is nullable and only the two leaf values are non-null, so a reader checks each
 * step. All classes hold only vals and compare by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.VideoStreamSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.VideoStreamSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.VideoStreamSettingsMutationSelections
import tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode
import tv.twitch.gql.type.UpdateVideoStreamSettingsInput

/**
 * Mutation to update a Channel's video stream settings (e.g. Video archiving).
 */
 class VideoStreamSettingsMutation(
   val input: UpdateVideoStreamSettingsInput
) : Mutation<VideoStreamSettingsMutation.Data> {
  /**
   * Fixed identifier that Apollo sends to name this operation, for example for persisted queries;
   * it must be kept in step with the exact text of OPERATION_DOCUMENT.
   */
  override fun id(): String =
      "62d45a5d537ebd56888dda6fae18e00dce9203bed3bc305bab98b9e1d446f205"

  override fun name(): String = "VideoStreamSettingsMutation"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = VideoStreamSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
      .selections(VideoStreamSettingsMutationSelections.__root).build()

  /**
   * The single input object is written as the $input variable, which the document declares
   * non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VideoStreamSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Equality rests entirely on input, so two mutations built from equal inputs count as the same
   * operation value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoStreamSettingsMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int  = input.hashCode()
  override fun toString(): String = "VideoStreamSettingsMutation(input=$input)"

  /**
   * updateVideoStreamSettings is null whenever the response carries null for that field.
   */
  class Data(
    val updateVideoStreamSettings: UpdateVideoStreamSettings?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateVideoStreamSettings != other.updateVideoStreamSettings) return false
      return true
    }

    override fun hashCode(): Int  = updateVideoStreamSettings.hashCode()
    override fun toString(): String =
        "Data(updateVideoStreamSettings=$updateVideoStreamSettings)"
  }

  /**
   * channel and error are selected separately and are both nullable. Nothing here ties them
   * together, so a parsed reply may hold either one, both or neither.
   */
  class UpdateVideoStreamSettings(
    val channel: Channel?,
    val error: Error?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateVideoStreamSettings) return false
      if (channel != other.channel) return false
      if (error != other.error) return false
      return true
    }

    /**
     * A null field contributes 0 through Kotlin's Any?.hashCode(); for example, a null channel and
     * an error hashing to 7 give 0*31+7 = 7.
     */
    override fun hashCode(): Int {
      var result = channel.hashCode()
      result = 31 * result + error.hashCode()
      return result
    }

    override fun toString(): String = "UpdateVideoStreamSettings(channel=$channel, error=$error)"
  }

  /**
   * code is non-null, so any error object that is present always carries a code.
   */
  class Error(
    val code: UpdateVideoStreamSettingsErrorCode
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false
      if (code != other.code) return false
      return true
    }

    override fun hashCode(): Int  = code.hashCode()
    override fun toString(): String = "Error(code=$code)"
  }

  class Channel(
    val videoStreamSettings: VideoStreamSettings?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      if (videoStreamSettings != other.videoStreamSettings) return false
      return true
    }

    override fun hashCode(): Int  = videoStreamSettings.hashCode()
    override fun toString(): String = "Channel(videoStreamSettings=$videoStreamSettings)"
  }

  /**
   * shouldArchiveVODs is non-null and holds the value the response reports, which a caller can
   * compare with the value sent in input.
   */
  class VideoStreamSettings(
    val shouldArchiveVODs: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoStreamSettings) return false
      if (shouldArchiveVODs != other.shouldArchiveVODs) return false
      return true
    }

    override fun hashCode(): Int  = shouldArchiveVODs.hashCode()
    override fun toString(): String =
        "VideoStreamSettings(shouldArchiveVODs=$shouldArchiveVODs)"
  }

  companion object {
    /**
     * A getter that returns the same literal on every access. The selection asks only for
     * shouldArchiveVODs and the error code, so any other setting has to be added here and in the
     * response adapter and selections before it can be read.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation VideoStreamSettingsMutation(\$input: UpdateVideoStreamSettingsInput!) { updateVideoStreamSettings(input: \$input) { channel { videoStreamSettings { shouldArchiveVODs } } error { code } } }"
  }
}
