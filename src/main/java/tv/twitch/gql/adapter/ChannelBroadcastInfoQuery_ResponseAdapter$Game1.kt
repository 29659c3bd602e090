package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.fragment.`GameModelFragmentImpl_ResponseAdapter$GameModelFragment`

/**
 * Same shape as the Game adapter, kept separate because it builds the distinct Game1 type.
 */
public object `ChannelBroadcastInfoQuery_ResponseAdapter$Game1` : Adapter<ChannelBroadcastInfoQuery.Game1> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.Game1 {
    var __typename: String? = null
    var isMature: Boolean? = null
    var isRestrictedForCurrentUserAndRegion: Boolean? = null
    while (true) {
      // A key not in RESPONSE_NAMES stops the loop; the branch numbers follow the order of
      // RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isRestrictedForCurrentUserAndRegion = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val gameModelFragment = `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.fromJson(reader,
        customScalarAdapters)
    // Throws if any of the three required fields was missing, since each is asserted non-null with
    // !!.
    return ChannelBroadcastInfoQuery.Game1(
      __typename = __typename!!,
      isMature = isMature!!,
      isRestrictedForCurrentUserAndRegion = isRestrictedForCurrentUserAndRegion!!,
      gameModelFragment = gameModelFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.Game1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("isMature")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
    writer.name("isRestrictedForCurrentUserAndRegion")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestrictedForCurrentUserAndRegion)
    // Fragment fields are merged into the current object rather than nested under a key.
    `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.toJson(writer, customScalarAdapters,
        value.gameModelFragment)
  }

  /**
   * Reordering this list changes which branch reads which field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "isMature",
      "isRestrictedForCurrentUserAndRegion")
}
