package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.fragment.`LiveUpNotificationFragmentImpl_ResponseAdapter$LiveUpNotificationFragment`

/**
 * Only __typename is read directly; all other fields come from the live-up notification fragment.
 */
public object `ChannelBroadcastInfoQuery_ResponseAdapter$LiveUpNotificationInfo` :
    Adapter<ChannelBroadcastInfoQuery.LiveUpNotificationInfo> {
  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.LiveUpNotificationInfo {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // The fragment parses the whole object again after the rewind, picking up the keys the loop
    // skipped.
    val liveUpNotificationFragment =
        `LiveUpNotificationFragmentImpl_ResponseAdapter$LiveUpNotificationFragment`.fromJson(reader,
        customScalarAdapters)
    // Throws if __typename was absent.
    return ChannelBroadcastInfoQuery.LiveUpNotificationInfo(
      __typename = __typename!!,
      liveUpNotificationFragment = liveUpNotificationFragment
    )
  }

  public override
      fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.LiveUpNotificationInfo
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment output is written into the current object after __typename.
    `LiveUpNotificationFragmentImpl_ResponseAdapter$LiveUpNotificationFragment`.toJson(writer,
        customScalarAdapters, value.liveUpNotificationFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
