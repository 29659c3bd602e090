/*
 * Converts the JSON response of ChannelExtensionsQuery into its nested model and back, with one
 * adapter per object level. The chain runs Data to an optional channel, then to an optional list
 * of self-installed extensions, each with an optional installation. An installation requires an
 * activation config and an extension, and the extension requires its icon URLs. Every fromJson
 * gathers fields into nullable locals while selectName matches a known name, then builds the
 * model; !! turns a missing required field into a NullPointerException. Every toJson writes the
 * names in the same order as RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChannelExtensionsQuery
import tv.twitch.gql.type.ActivationState
import tv.twitch.gql.type.ExtensionState
import tv.twitch.gql.type.adapter.ActivationState_ResponseAdapter
import tv.twitch.gql.type.adapter.ExtensionState_ResponseAdapter

object ChannelExtensionsQuery_ResponseAdapter {
  object Data : Adapter<ChannelExtensionsQuery.Data> {
    /**
     * The position of each name in RESPONSE_NAMES is the index the when branch matches, so adding
     * a field means appending a name and a branch with that index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.Data {
      var _channel: ChannelExtensionsQuery.Channel? = null
      // A result other than a listed index ends the loop. A key seen twice simply overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter enter and leave the channel's JSON object, and
          // nullable() lets a JSON null produce a null channel.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the channel key never appeared, _channel stays null and Data is built without a channel
      // instead of failing.
      return ChannelExtensionsQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<ChannelExtensionsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("selfInstalledExtensions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.Channel {
      var _selfInstalledExtensions: List<ChannelExtensionsQuery.SelfInstalledExtension>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the list is wrapped in nullable, so the array itself may be null but each element
          // is read as an object.
          0 -> _selfInstalledExtensions = SelfInstalledExtension.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelExtensionsQuery.Channel(
        selfInstalledExtensions = _selfInstalledExtensions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.Channel) {
      writer.name("selfInstalledExtensions")
      SelfInstalledExtension.obj().list().nullable().toJson(writer, customScalarAdapters, value.selfInstalledExtensions)
    }
  }

  object SelfInstalledExtension : Adapter<ChannelExtensionsQuery.SelfInstalledExtension> {
    private val RESPONSE_NAMES: List<String> = listOf("installation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.SelfInstalledExtension {
      var _installation: ChannelExtensionsQuery.Installation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _installation = Installation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelExtensionsQuery.SelfInstalledExtension(
        installation = _installation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.SelfInstalledExtension) {
      writer.name("installation")
      Installation.obj().nullable().toJson(writer, customScalarAdapters, value.installation)
    }
  }

  object Installation : Adapter<ChannelExtensionsQuery.Installation> {
    private val RESPONSE_NAMES: List<String> = listOf("activationConfig", "extension")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.Installation {
      var _activationConfig: ChannelExtensionsQuery.ActivationConfig? = null
      var _extension: ChannelExtensionsQuery.Extension? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the optional levels above, these two objects are not wrapped in nullable, so
          // they are expected as JSON objects.
          0 -> _activationConfig = ActivationConfig.obj().fromJson(reader, customScalarAdapters)
          1 -> _extension = Extension.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. If either key was absent, !! throws NullPointerException and the
      // whole response fails to parse.
      return ChannelExtensionsQuery.Installation(
        activationConfig = _activationConfig!!,
        extension = _extension!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.Installation) {
      writer.name("activationConfig")
      // Both objects are written unconditionally because the model holds them as non-null.
      ActivationConfig.obj().toJson(writer, customScalarAdapters, value.activationConfig)
      writer.name("extension")
      Extension.obj().toJson(writer, customScalarAdapters, value.extension)
    }
  }

  object ActivationConfig : Adapter<ChannelExtensionsQuery.ActivationConfig> {
    private val RESPONSE_NAMES: List<String> = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.ActivationConfig {
      var _state: ActivationState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = ActivationState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Decoding of the state value is left to the enum adapter; this level only insists that it
      // is present.
      return ChannelExtensionsQuery.ActivationConfig(
        state = _state!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.ActivationConfig) {
      writer.name("state")
      ActivationState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  object Extension : Adapter<ChannelExtensionsQuery.Extension> {
    /**
     * The five names map to indices 0 to 4 below; for example, a "name" key yields 3 and is read
     * as a string.
     */
    private val RESPONSE_NAMES: List<String> = listOf("clientID", "version", "iconURLs", "name", "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.Extension {
      var _clientID: String? = null
      var _version: String? = null
      var _iconURLs: ChannelExtensionsQuery.IconURLs? = null
      var _name: String? = null
      var _state: ExtensionState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _clientID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _iconURLs = IconURLs.obj().fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _state = ExtensionState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields are required. A response lacking, say, version throws at _version!! even
      // after the other four were read.
      return ChannelExtensionsQuery.Extension(
        clientID = _clientID!!,
        version = _version!!,
        iconURLs = _iconURLs!!,
        name = _name!!,
        state = _state!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.Extension) {
      // Names are written in RESPONSE_NAMES order, so reading the output back with fromJson visits
      // indices 0 through 4 in sequence.
      writer.name("clientID")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientID)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("iconURLs")
      IconURLs.obj().toJson(writer, customScalarAdapters, value.iconURLs)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("state")
      ExtensionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  object IconURLs : Adapter<ChannelExtensionsQuery.IconURLs> {
    private val RESPONSE_NAMES: List<String> = listOf("square100")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelExtensionsQuery.IconURLs {
      var _square100: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _square100 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // square100 is the only icon URL selected, and it must be present.
      return ChannelExtensionsQuery.IconURLs(
        square100 = _square100!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelExtensionsQuery.IconURLs) {
      writer.name("square100")
      StringAdapter.toJson(writer, customScalarAdapters, value.square100)
    }
  }
}

