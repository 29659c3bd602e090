package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ProfileFromClipIdQuery
import tv.twitch.gql.fragment.`ChannelProfileMetadataFragmentImpl_ResponseAdapter$ChannelProfileMetadataFragment`

/**
 * Adapter for ChannelMetadata: only "__typename" is read by name, everything else comes from the
 * one fragment.
 */
object `ProfileFromClipIdQuery_ResponseAdapter$ChannelMetadata` : Adapter<ProfileFromClipIdQuery.ChannelMetadata> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.ChannelMetadata {
    var __typename: String? = null
    while (true) {
      // The first unlisted name breaks the loop; the rewind then lets the fragment see the whole
      // object, including "__typename".
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment reads the same object again from its start
    reader.rewind()
    val channelProfileMetadataFragment = `ChannelProfileMetadataFragmentImpl_ResponseAdapter$ChannelProfileMetadataFragment`.fromJson(reader, customScalarAdapters)
    // Throws if "__typename" never appeared, because the !! below requires it.
    return ProfileFromClipIdQuery.ChannelMetadata(
      __typename = __typename!!,
      channelProfileMetadataFragment = channelProfileMetadataFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.ChannelMetadata) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    `ChannelProfileMetadataFragmentImpl_ResponseAdapter$ChannelProfileMetadataFragment`.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
  }
}
