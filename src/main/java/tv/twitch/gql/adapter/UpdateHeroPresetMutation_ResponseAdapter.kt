/*
 * Converts the JSON response of the UpdateHeroPreset mutation to and from its Kotlin model, with
 * one adapter object for each nesting level. Reading goes from Data to
 * updateChannelHomePreferences, then channel, then home, then preferences, and ends at heroPreset,
 * which HeroPreset_ResponseAdapter decodes. Every level above heroPreset is wrapped in obj() and
 * nullable(), so a JSON null at that level cuts the chain off with a null property. heroPreset
 * itself must be present. Writing emits the same names in the same nesting.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateHeroPresetMutation
import tv.twitch.gql.type.HeroPreset
import tv.twitch.gql.type.adapter.HeroPreset_ResponseAdapter

object UpdateHeroPresetMutation_ResponseAdapter {
  object Data : Adapter<UpdateHeroPresetMutation.Data> {
    /**
     * The position in this list is the index that selectName returns, so the 0 branch below
     * depends on "updateChannelHomePreferences" staying first.
     */
    private val RESPONSE_NAMES = listOf(
      "updateChannelHomePreferences"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateHeroPresetMutation.Data {
      var updateChannelHomePreferences: UpdateHeroPresetMutation.UpdateChannelHomePreferences? =
          null
      // The loop reads keys until selectName returns anything other than 0, which ends this
      // object. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around
          // UpdateChannelHomePreferences.fromJson, which itself only reads that object's fields.
          0 -> updateChannelHomePreferences = UpdateChannelHomePreferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateHeroPresetMutation.Data(
        updateChannelHomePreferences = updateChannelHomePreferences
      )
    }

    /**
     * Writes the field name and value but not the enclosing braces, which the caller must supply.
     * The nested adapters get their braces through obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateHeroPresetMutation.Data,
    ) {
      writer.name("updateChannelHomePreferences")
      UpdateChannelHomePreferences.obj().nullable().toJson(writer, customScalarAdapters, value.updateChannelHomePreferences)
    }
  }

  object UpdateChannelHomePreferences : Adapter<UpdateHeroPresetMutation.UpdateChannelHomePreferences> {
    private val RESPONSE_NAMES = listOf(
      "channel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateHeroPresetMutation.UpdateChannelHomePreferences {
      var channel: UpdateHeroPresetMutation.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateHeroPresetMutation.UpdateChannelHomePreferences(
        channel = channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateHeroPresetMutation.UpdateChannelHomePreferences,
    ) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<UpdateHeroPresetMutation.Channel> {
    private val RESPONSE_NAMES = listOf(
      "home"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateHeroPresetMutation.Channel {
      var home: UpdateHeroPresetMutation.Home? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"home": null}, nullable() returns null, giving Channel(home = null), and the Home
          // and Preferences adapters are never called.
          0 -> home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateHeroPresetMutation.Channel(
        home = home
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateHeroPresetMutation.Channel,
    ) {
      writer.name("home")
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
    }
  }

  object Home : Adapter<UpdateHeroPresetMutation.Home> {
    private val RESPONSE_NAMES = listOf(
      "preferences"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateHeroPresetMutation.Home {
      var preferences: UpdateHeroPresetMutation.Preferences? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> preferences = Preferences.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateHeroPresetMutation.Home(
        preferences = preferences
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateHeroPresetMutation.Home,
    ) {
      writer.name("preferences")
      Preferences.obj().nullable().toJson(writer, customScalarAdapters, value.preferences)
    }
  }

  object Preferences : Adapter<UpdateHeroPresetMutation.Preferences> {
    private val RESPONSE_NAMES = listOf(
      "heroPreset"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateHeroPresetMutation.Preferences {
      // This stays null if the "heroPreset" key never appears. The !! below then throws a
      // NullPointerException, which fails the read of the whole response.
      var heroPreset: HeroPreset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value goes straight to HeroPreset_ResponseAdapter with no nullable() wrapper, so a
          // JSON null here is not turned into a null by this code.
          0 -> heroPreset = HeroPreset_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateHeroPresetMutation.Preferences(
        heroPreset = heroPreset!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateHeroPresetMutation.Preferences,
    ) {
      writer.name("heroPreset")
      // This is written without a nullable() wrapper, which matches the non-null heroPreset
      // property that fromJson builds.
      HeroPreset_ResponseAdapter.toJson(writer, customScalarAdapters, value.heroPreset)
    }
  }
}
