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
 * Adapter for the game object; its own three fields are read directly and the game model fragment
 * fields are read from the same JSON object.
 */
public object `ChannelBroadcastInfoQuery_ResponseAdapter$Game` : Adapter<ChannelBroadcastInfoQuery.Game> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.Game {
    var __typename: String? = null
    var isMature: Boolean? = null
    var isRestrictedForCurrentUserAndRegion: Boolean? = null
    while (true) {
      // selectName returns the index of the next key in RESPONSE_NAMES; any other value ends the
      // loop, so the order of that list must match these branches.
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
    // The !! checks throw if __typename, isMature or isRestrictedForCurrentUserAndRegion was
    // absent from the response.
    return ChannelBroadcastInfoQuery.Game(
      __typename = __typename!!,
      isMature = isMature!!,
      isRestrictedForCurrentUserAndRegion = isRestrictedForCurrentUserAndRegion!!,
      gameModelFragment = gameModelFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.Game
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("isMature")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
    writer.name("isRestrictedForCurrentUserAndRegion")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestrictedForCurrentUserAndRegion)
    // The fragment writes its fields into the same object with no name of its own, so the output
    // stays one flat object.
    `GameModelFragmentImpl_ResponseAdapter$GameModelFragment`.toJson(writer, customScalarAdapters,
        value.gameModelFragment)
  }

  /**
   * Index positions here are the branch numbers in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "isMature",
      "isRestrictedForCurrentUserAndRegion")
}
