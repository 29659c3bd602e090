/*
 * Serializes the two string variables of DebugSubNoticeQuery into an already open JSON object;
 * parsing them is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DebugSubNoticeQuery

object DebugSubNoticeQuery_VariablesAdapter : Adapter<DebugSubNoticeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugSubNoticeQuery {
    // Every call throws IllegalStateException, so this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugSubNoticeQuery) {
    // Writes channelName first and senderUserLogin second, each through StringAdapter; no
    // beginObject is issued, so the caller must already have opened the object.
    writer.name("channelName")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
    writer.name("senderUserLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.senderUserLogin)
  }
}

