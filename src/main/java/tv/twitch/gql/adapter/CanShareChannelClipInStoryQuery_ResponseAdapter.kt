/*
 * Maps CanShareChannelClipInStoryQuery's response to and from JSON along a three-level chain. Data
 * holds the top-level result, CanShareChannelClipInStory holds channel, isAllowed and errorCode,
 * and Channel holds id. Every fromJson runs the same loop: it assigns the value for each index
 * selectName returns, exits on any other result, then constructs the class. Required fields
 * (channel, isAllowed, id) are unwrapped with !!, so a response lacking one throws a
 * NullPointerException; the top-level result and errorCode tolerate null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CanShareChannelClipInStoryQuery
import tv.twitch.gql.type.StoryClipPermissionEligibilityErrorCode
import tv.twitch.gql.type.adapter.StoryClipPermissionEligibilityErrorCode_ResponseAdapter

object CanShareChannelClipInStoryQuery_ResponseAdapter {
  object Data : Adapter<CanShareChannelClipInStoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("canShareChannelClipInStory")

    /**
     * The result starts as null and only changes if "canShareChannelClipInStory" matches index 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanShareChannelClipInStoryQuery.Data {
      var _canShareChannelClipInStory: CanShareChannelClipInStoryQuery.CanShareChannelClipInStory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null. Otherwise obj() opens the nested object, runs
          // CanShareChannelClipInStory.fromJson and closes it.
          0 -> _canShareChannelClipInStory = CanShareChannelClipInStory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CanShareChannelClipInStoryQuery.Data(
        canShareChannelClipInStory = _canShareChannelClipInStory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanShareChannelClipInStoryQuery.Data) {
      writer.name("canShareChannelClipInStory")
      CanShareChannelClipInStory.obj().nullable().toJson(writer, customScalarAdapters, value.canShareChannelClipInStory)
    }
  }

  object CanShareChannelClipInStory : Adapter<CanShareChannelClipInStoryQuery.CanShareChannelClipInStory> {
    /**
     * The when branches rely on this order: "channel" is 0, "isAllowed" 1 and "errorCode" 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "isAllowed", "errorCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanShareChannelClipInStoryQuery.CanShareChannelClipInStory {
      var _channel: CanShareChannelClipInStoryQuery.Channel? = null
      var _isAllowed: Boolean? = null
      var _errorCode: StoryClipPermissionEligibilityErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          // BooleanAdapter is not made nullable, which matches the non-null isAllowed required
          // below.
          1 -> _isAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The error-code enum goes through its own response adapter, wrapped in nullable() so
          // that JSON null yields a null errorCode.
          2 -> _errorCode = StoryClipPermissionEligibilityErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If channel or isAllowed never appeared, the !! throws; for example, {"channel": {"id":
      // "x"}} alone fails on isAllowed.
      return CanShareChannelClipInStoryQuery.CanShareChannelClipInStory(
        channel = _channel!!,
        isAllowed = _isAllowed!!,
        errorCode = _errorCode
      )
    }

    /**
     * Writes keys in the fixed order channel, isAllowed, errorCode, and writes errorCode as null
     * when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanShareChannelClipInStoryQuery.CanShareChannelClipInStory) {
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("isAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAllowed)
      writer.name("errorCode")
      StoryClipPermissionEligibilityErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
    }
  }

  object Channel : Adapter<CanShareChannelClipInStoryQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanShareChannelClipInStoryQuery.Channel {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A Channel object without "id" throws a NullPointerException here.
      return CanShareChannelClipInStoryQuery.Channel(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanShareChannelClipInStoryQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

