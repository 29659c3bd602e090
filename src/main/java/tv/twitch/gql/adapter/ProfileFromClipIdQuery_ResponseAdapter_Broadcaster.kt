package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProfileFromClipIdQuery
import tv.twitch.gql.fragment.`ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`

/**
 * Adapter for Broadcaster: three named fields plus one fragment read from the same JSON object.
 */
object `ProfileFromClipIdQuery_ResponseAdapter$Broadcaster` : Adapter<ProfileFromClipIdQuery.Broadcaster> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "channelMetadata",
    "primaryColorHex"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.Broadcaster {
    var __typename: String? = null
    var channelMetadata: ProfileFromClipIdQuery.ChannelMetadata? = null
    var primaryColorHex: String? = null
    while (true) {
      // Names missing from RESPONSE_NAMES stop the loop; those fields are left for the fragment to
      // read after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) marks the nested object as holding fragments, so its reader can be rewound;
        // nullable() maps JSON null to a null channelMetadata.
        1 -> channelMetadata = `ProfileFromClipIdQuery_ResponseAdapter$ChannelMetadata`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // primaryColorHex may be absent or null and stays null either way, unlike "__typename".
        2 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment reads the same object again from its start
    reader.rewind()
    val channelModelFragment = `ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`.fromJson(reader, customScalarAdapters)
    // "__typename" is required: the !! throws if the response omitted it.
    return ProfileFromClipIdQuery.Broadcaster(
      __typename = __typename!!,
      channelMetadata = channelMetadata,
      primaryColorHex = primaryColorHex,
      channelModelFragment = channelModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.Broadcaster) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("channelMetadata")
    `ProfileFromClipIdQuery_ResponseAdapter$ChannelMetadata`.obj(true).nullable().toJson(writer, customScalarAdapters, value.channelMetadata)
    writer.name("primaryColorHex")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
    // The fragment writes its own fields inline after the named ones, so the output is one flat
    // object.
    `ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`.toJson(writer, customScalarAdapters, value.channelModelFragment)
  }
}
