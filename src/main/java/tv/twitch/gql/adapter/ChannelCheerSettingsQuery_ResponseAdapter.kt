/*
 * Turns the JSON response of the channel cheer settings query into nested Kotlin objects and back,
 * one adapter per level: Data holds User, User holds Cheer, Cheer holds Settings, and Settings
 * holds two integer bit minimums. Each fromJson matches field names against its own RESPONSE_NAMES
 * list and hands nested objects to the next adapter, wrapped in obj() so that the wrapper opens
 * and closes the JSON object. Each toJson writes the same fields in the same order. The adapters
 * are stateless singletons.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChannelCheerSettingsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantSetter",
    "CanBeVal", "RedundantExplicitType", "LocalVariableType")
object ChannelCheerSettingsQuery_ResponseAdapter {
  object Data : Adapter<ChannelCheerSettingsQuery.Data> {
    /**
     * The index of each name in this list is the branch number used by the when in fromJson, so
     * the two must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCheerSettingsQuery.Data {
      var user: ChannelCheerSettingsQuery.User? = null
      while (true) {
        // selectName returns the index of a matching name; any other result ends the loop, and the
        // object is built from whatever was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the user field be JSON null or absent, and user then stays null.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelCheerSettingsQuery.Data(
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelCheerSettingsQuery.Data
    ) {
      writer.name("user")
      // obj() wraps User's field output in an object, and nullable() writes null when value.user
      // is null.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelCheerSettingsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("cheer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCheerSettingsQuery.User {
      var cheer: ChannelCheerSettingsQuery.Cheer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Like user, cheer may be null or missing without failing the parse.
          0 -> cheer = Cheer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelCheerSettingsQuery.User(
        cheer = cheer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelCheerSettingsQuery.User
    ) {
      writer.name("cheer")
      Cheer.obj().nullable().toJson(writer, customScalarAdapters, value.cheer)
    }
  }

  object Cheer : Adapter<ChannelCheerSettingsQuery.Cheer> {
    private val RESPONSE_NAMES: List<String> = listOf("settings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCheerSettingsQuery.Cheer {
      var settings: ChannelCheerSettingsQuery.Settings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // settings has no nullable() wrapper, so it is treated as a required object.
          0 -> settings = Settings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response had no settings field, this !! throws a NullPointerException rather than
      // building a Cheer with missing data.
      return ChannelCheerSettingsQuery.Cheer(
        settings = settings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelCheerSettingsQuery.Cheer
    ) {
      writer.name("settings")
      Settings.obj().toJson(writer, customScalarAdapters, value.settings)
    }
  }

  object Settings : Adapter<ChannelCheerSettingsQuery.Settings> {
    private val RESPONSE_NAMES: List<String> = listOf("cheerMinimumBits", "emoteMinimumBits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCheerSettingsQuery.Settings {
      var cheerMinimumBits: Int? = null
      var emoteMinimumBits: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"cheerMinimumBits":100,"emoteMinimumBits":200}, index 0 stores 100 here and index
          // 1 stores 200 below, in either key order.
          0 -> cheerMinimumBits = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> emoteMinimumBits = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both minimums are required, so a missing key makes !! throw.
      return ChannelCheerSettingsQuery.Settings(
        cheerMinimumBits = cheerMinimumBits!!,
        emoteMinimumBits = emoteMinimumBits!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelCheerSettingsQuery.Settings
    ) {
      // Fields are written as name then value, in the same order as RESPONSE_NAMES.
      writer.name("cheerMinimumBits")
      IntAdapter.toJson(writer, customScalarAdapters, value.cheerMinimumBits)
      writer.name("emoteMinimumBits")
      IntAdapter.toJson(writer, customScalarAdapters, value.emoteMinimumBits)
    }
  }
}
