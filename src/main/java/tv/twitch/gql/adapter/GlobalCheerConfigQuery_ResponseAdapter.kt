/*
 * Converts the JSON response of GlobalCheerConfigQuery to and from its Kotlin data classes, with
 * one adapter object per nested type. Parsing starts at Data, which hands the cheerConfig object
 * to CheerConfig. CheerConfig passes displayConfig to DisplayConfig, which uses Color and Type for
 * its object lists, and passes each entry of globalCheerGroups to GlobalCheerGroup. Each fromJson
 * collects fields into nullable locals in whatever order the JSON gives them, then builds the data
 * class with !!, so a missing required field fails with NullPointerException. Each toJson writes
 * its fields in the fixed order of its RESPONSE_NAMES list.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GlobalCheerConfigQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.CheermoteType
import tv.twitch.gql.type.adapter.CheermoteType_ResponseAdapter

object GlobalCheerConfigQuery_ResponseAdapter {

  object Data : Adapter<GlobalCheerConfigQuery.Data> {
    /**
     * The position of each name in this list is the branch number that selectName returns below,
     * so adding a field means appending it here and adding the matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("cheerConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalCheerConfigQuery.Data {
      var _cheerConfig: GlobalCheerConfigQuery.CheerConfig? = null
      // Loops until selectName reports no further listed name, so fields are accepted in any
      // order, and a name seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cheerConfig = CheerConfig.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If cheerConfig never appeared, _cheerConfig is still null and !! throws
      // NullPointerException instead of returning a partial Data.
      return GlobalCheerConfigQuery.Data(
        cheerConfig = _cheerConfig!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalCheerConfigQuery.Data) {
      // Writes only the name and its value, with no beginObject here, so the enclosing object must
      // already be open when this runs.
      writer.name("cheerConfig")
      CheerConfig.obj().toJson(writer, customScalarAdapters, value.cheerConfig)
    }
  }

  object CheerConfig : Adapter<GlobalCheerConfigQuery.CheerConfig> {
    private val RESPONSE_NAMES: List<String> = listOf("displayConfig", "globalCheerGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalCheerConfigQuery.CheerConfig {
      var _displayConfig: GlobalCheerConfigQuery.DisplayConfig? = null
      var _globalCheerGroups: List<GlobalCheerConfigQuery.GlobalCheerGroup>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayConfig = DisplayConfig.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each group object, which lets GlobalCheerGroup.fromJson rewind and
          // read that object twice. list() then reads the JSON array one element at a time.
          1 -> _globalCheerGroups = GlobalCheerGroup.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GlobalCheerConfigQuery.CheerConfig(
        displayConfig = _displayConfig!!,
        globalCheerGroups = _globalCheerGroups!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalCheerConfigQuery.CheerConfig) {
      writer.name("displayConfig")
      DisplayConfig.obj().toJson(writer, customScalarAdapters, value.displayConfig)
      writer.name("globalCheerGroups")
      // Written after displayConfig to follow RESPONSE_NAMES order, although fromJson does not
      // rely on that order because it matches fields by name.
      GlobalCheerGroup.obj(true).list().toJson(writer, customScalarAdapters, value.globalCheerGroups)
    }
  }

  object DisplayConfig : Adapter<GlobalCheerConfigQuery.DisplayConfig> {
    /**
     * Branch numbers in fromJson follow this order: 0 backgrounds, 1 colors, 2 order, 3 scales, 4
     * types.
     */
    private val RESPONSE_NAMES: List<String> = listOf("backgrounds", "colors", "order", "scales", "types")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalCheerConfigQuery.DisplayConfig {
      var _backgrounds: List<String>? = null
      var _colors: List<GlobalCheerConfigQuery.Color>? = null
      var _order: List<CheermoteType>? = null
      var _scales: List<String>? = null
      var _types: List<GlobalCheerConfigQuery.Type>? = null
      while (true) {
        // For {"scales":["a"],"backgrounds":[]}, selectName first returns 3 and fills _scales,
        // then returns 0 and fills _backgrounds, then ends the loop. Because colors, order and
        // types are still null, the constructor below throws.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _backgrounds = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> _colors = Color.obj().list().fromJson(reader, customScalarAdapters)
          // order holds CheermoteType enum values, read through CheermoteType_ResponseAdapter
          // rather than kept as plain strings.
          2 -> _order = CheermoteType_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          3 -> _scales = StringAdapter.list().fromJson(reader, customScalarAdapters)
          4 -> _types = Type.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All five lists are required. An empty JSON array is accepted and gives an empty list, but
      // an absent key throws here.
      return GlobalCheerConfigQuery.DisplayConfig(
        backgrounds = _backgrounds!!,
        colors = _colors!!,
        order = _order!!,
        scales = _scales!!,
        types = _types!!
      )
    }

    /**
     * Each list is written as a JSON array in RESPONSE_NAMES order, so fromJson can read back what
     * toJson writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalCheerConfigQuery.DisplayConfig) {
      writer.name("backgrounds")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.backgrounds)
      writer.name("colors")
      Color.obj().list().toJson(writer, customScalarAdapters, value.colors)
      writer.name("order")
      CheermoteType_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.order)
      writer.name("scales")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.scales)
      writer.name("types")
      Type.obj().list().toJson(writer, customScalarAdapters, value.types)
    }
  }

  object Color : Adapter<GlobalCheerConfigQuery.Color> {
    private val RESPONSE_NAMES: List<String> = listOf("bits", "color")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalCheerConfigQuery.Color {
      var _bits: Int? = null
      var _color: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"bits":100,"color":"x"} this branch sets _bits to 100 and the next sets _color to
          // "x", giving Color(bits = 100, color = "x").
          0 -> _bits = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _color = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GlobalCheerConfigQuery.Color(
        bits = _bits!!,
        color = _color!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalCheerConfigQuery.Color) {
      writer.name("bits")
      IntAdapter.toJson(writer, customScalarAdapters, value.bits)
      writer.name("color")
      StringAdapter.toJson(writer, customScalarAdapters, value.color)
    }
  }

  object Type : Adapter<GlobalCheerConfigQuery.Type> {
    private val RESPONSE_NAMES: List<String> = listOf("animation", "extension")

    /**
     * Both strings are required, so {"animation":"a"} alone leaves _extension null and fails at
     * construction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalCheerConfigQuery.Type {
      var _animation: String? = null
      var _extension: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _animation = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _extension = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GlobalCheerConfigQuery.Type(
        animation = _animation!!,
        extension = _extension!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalCheerConfigQuery.Type) {
      writer.name("animation")
      StringAdapter.toJson(writer, customScalarAdapters, value.animation)
      writer.name("extension")
      StringAdapter.toJson(writer, customScalarAdapters, value.extension)
    }
  }

  object GlobalCheerGroup : Adapter<GlobalCheerConfigQuery.GlobalCheerGroup> {
    /**
     * Only __typename is read directly. The group's other fields are read by the fragment adapter
     * after the rewind below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalCheerConfigQuery.GlobalCheerGroup {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // The rewind before this call depends on CheerConfig wrapping this adapter with obj(true).
      // The fragment's result is stored as it is returned, with no null check.
      val _cheermoteGroupFragment = CheermoteGroupFragmentImpl_ResponseAdapter.CheermoteGroupFragment.fromJson(reader, customScalarAdapters)

      return GlobalCheerConfigQuery.GlobalCheerGroup(
        __typename = __typename!!,
        cheermoteGroupFragment = _cheermoteGroupFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalCheerConfigQuery.GlobalCheerGroup) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no nested
      // key of their own, just as fromJson reads both from one object.
      CheermoteGroupFragmentImpl_ResponseAdapter.CheermoteGroupFragment.toJson(writer, customScalarAdapters, value.cheermoteGroupFragment)
    }
  }
}
