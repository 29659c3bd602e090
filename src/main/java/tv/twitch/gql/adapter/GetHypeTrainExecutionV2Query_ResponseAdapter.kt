/*
 * Converts the JSON response of the hype train execution query to and from Kotlin model objects,
 * using one adapter object per nested selection. Reading goes Data to User to Channel to
 * HypeTrain, which then holds an optional Execution and an optional Approaching. Execution and
 * Approaching each read `__typename`, then rewind the reader so a fragment adapter from
 * GuestStarUserDetailsFragmentImpl_ResponseAdapter can read the same object again. Each toJson
 * writes keys in the same order as its RESPONSE_NAMES list.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.GetHypeTrainExecutionV2Query
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproachingImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2Impl_ResponseAdapter
object GetHypeTrainExecutionV2Query_ResponseAdapter {
  object Channel : Adapter<GetHypeTrainExecutionV2Query.Channel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query.Channel {
      var _id: String? = null
      var hypeTrain: GetHypeTrainExecutionV2Query.HypeTrain? = null

      // selectName gives the index of the current key in RESPONSE_NAMES, so 0 means "id" and 1
      // means "hypeTrain"; any other result ends the loop, and the model is then built from
      // whatever was read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hypeTrain = HypeTrain.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The `!!` throws if "id" or "hypeTrain" never appeared in the object, so both keys are
      // required in every channel.
      return GetHypeTrainExecutionV2Query.Channel(
        id = _id!!,
        hypeTrain = hypeTrain!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHypeTrainExecutionV2Query.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hypeTrain")
      // obj() wraps the HypeTrain adapter so its fields are written inside their own nested JSON
      // object under the "hypeTrain" name.
      HypeTrain.obj().toJson(writer, customScalarAdapters, value.hypeTrain)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "hypeTrain")
  }

  object User : Adapter<GetHypeTrainExecutionV2Query.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query.User {
      var channel: GetHypeTrainExecutionV2Query.Channel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for "channel" into a null Channel instead of passing it
          // to the object adapter, so a user without a channel still parses.
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHypeTrainExecutionV2Query.User(
        channel = channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHypeTrainExecutionV2Query.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }

    private val RESPONSE_NAMES: List<String> = listOf("channel")
  }

  object HypeTrain : Adapter<GetHypeTrainExecutionV2Query.HypeTrain> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query.HypeTrain {
      var execution: GetHypeTrainExecutionV2Query.Execution? = null
      var approaching: GetHypeTrainExecutionV2Query.Approaching? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true makes obj buffer the whole nested object before handing it to Execution,
          // which is what lets Execution.fromJson rewind and read it a second time.
          0 -> execution = Execution.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as execution, because Approaching.fromJson also rewinds.
          1 -> approaching = Approaching.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHypeTrainExecutionV2Query.HypeTrain(
        execution = execution,
        approaching = approaching
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHypeTrainExecutionV2Query.HypeTrain) {
      writer.name("execution")
      // The obj(true) flag must stay the same here as in fromJson, so both directions wrap
      // Execution the same way.
      Execution.obj(true).nullable().toJson(writer, customScalarAdapters, value.execution)
      writer.name("approaching")
      Approaching.obj(true).nullable().toJson(writer, customScalarAdapters, value.approaching)
    }

    private val RESPONSE_NAMES: List<String> = listOf("execution", "approaching")
  }

  object Execution : Adapter<GetHypeTrainExecutionV2Query.Execution> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query.Execution {
      // The loop below looks only for `__typename`; the fragment's own keys are not selected here
      // and are read after the rewind.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding moves the reader back to the start of the same buffered object. Without it the
      // fragment adapter would start after `__typename` and miss fields that came before it.
      reader.rewind()
      val hypeTrainExecutionV2 = HypeTrainExecutionV2Impl_ResponseAdapter.HypeTrainExecutionV2.fromJson(reader, customScalarAdapters)

      return GetHypeTrainExecutionV2Query.Execution(
        __typename = __typename!!,
        hypeTrainExecutionV2 = hypeTrainExecutionV2
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHypeTrainExecutionV2Query.Execution) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight into the current object after
      // `__typename`, with no wrapping name, which mirrors how fromJson reads both from one
      // object.
      HypeTrainExecutionV2Impl_ResponseAdapter.HypeTrainExecutionV2.toJson(writer, customScalarAdapters, value.hypeTrainExecutionV2)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Approaching : Adapter<GetHypeTrainExecutionV2Query.Approaching> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query.Approaching {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rewind as in Execution: the approaching fragment rereads the object from its first
      // key.
      reader.rewind()
      val hypeTrainApproaching = HypeTrainApproachingImpl_ResponseAdapter.HypeTrainApproaching.fromJson(reader, customScalarAdapters)

      return GetHypeTrainExecutionV2Query.Approaching(
        __typename = __typename!!,
        hypeTrainApproaching = hypeTrainApproaching
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHypeTrainExecutionV2Query.Approaching) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      HypeTrainApproachingImpl_ResponseAdapter.HypeTrainApproaching.toJson(writer, customScalarAdapters, value.hypeTrainApproaching)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Data is the root adapter, so a whole response body enters parsing here and flows down through
   * User, Channel and HypeTrain.
   */
  object Data : Adapter<GetHypeTrainExecutionV2Query.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query.Data {
      var user: GetHypeTrainExecutionV2Query.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or missing "user" leaves user as null, so Data is built even when no user
          // matched.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHypeTrainExecutionV2Query.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetHypeTrainExecutionV2Query.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES: List<String> = listOf("user")
  }
}
