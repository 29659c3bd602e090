/*
 * Converts CanMentionChannelInStoryQuery's response between JSON and its data classes. Data reads
 * the top-level field and passes the nested object to CanMentionChannelInStory, which passes its
 * channel object to Channel, so parsing descends one object at a time. Each fromJson stores the
 * value for each index that selectName returns, leaves the loop on any other result, then builds
 * its class. Fields unwrapped with !! must have appeared in the object, while nullable ones stay
 * null when absent.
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
import tv.twitch.gql.CanMentionChannelInStoryQuery
import tv.twitch.gql.type.StoryMentionPermissionEligibilityErrorCode
import tv.twitch.gql.type.adapter.StoryMentionPermissionEligibilityErrorCode_ResponseAdapter

object CanMentionChannelInStoryQuery_ResponseAdapter {
  object Data : Adapter<CanMentionChannelInStoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("canMentionChannelInStory")

    /**
     * obj() wraps the nested adapter so the inner object is opened and closed around its fromJson,
     * which leaves the reader on the next key of this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanMentionChannelInStoryQuery.Data {
      var _canMentionChannelInStory: CanMentionChannelInStoryQuery.CanMentionChannelInStory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _canMentionChannelInStory = CanMentionChannelInStory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When the key never appears, canMentionChannelInStory stays null, which is the same result
      // as an explicit JSON null.
      return CanMentionChannelInStoryQuery.Data(
        canMentionChannelInStory = _canMentionChannelInStory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanMentionChannelInStoryQuery.Data) {
      writer.name("canMentionChannelInStory")
      CanMentionChannelInStory.obj().nullable().toJson(writer, customScalarAdapters, value.canMentionChannelInStory)
    }
  }

  object CanMentionChannelInStory : Adapter<CanMentionChannelInStoryQuery.CanMentionChannelInStory> {
    /**
     * List positions are the indices the when below matches: "channel" is 0, "isAllowed" 1 and
     * "errorCode" 2. Reordering this list requires reordering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "isAllowed", "errorCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanMentionChannelInStoryQuery.CanMentionChannelInStory {
      var _channel: CanMentionChannelInStoryQuery.Channel? = null
      var _isAllowed: Boolean? = null
      var _errorCode: StoryMentionPermissionEligibilityErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable wrapper here, so a JSON null channel is not read as null; the
          // field is required.
          0 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          1 -> _isAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _errorCode = StoryMentionPermissionEligibilityErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"isAllowed": true} with no channel, _channel is still null and the !! throws a
      // NullPointerException; errorCode alone may be missing.
      return CanMentionChannelInStoryQuery.CanMentionChannelInStory(
        channel = _channel!!,
        isAllowed = _isAllowed!!,
        errorCode = _errorCode
      )
    }

    /**
     * All three keys are written every time, and errorCode is written as JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanMentionChannelInStoryQuery.CanMentionChannelInStory) {
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("isAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAllowed)
      writer.name("errorCode")
      StoryMentionPermissionEligibilityErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
    }
  }

  object Channel : Adapter<CanMentionChannelInStoryQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanMentionChannelInStoryQuery.Channel {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CanMentionChannelInStoryQuery.Channel(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanMentionChannelInStoryQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

