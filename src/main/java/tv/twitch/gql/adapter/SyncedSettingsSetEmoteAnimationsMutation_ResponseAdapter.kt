/*
 * Parses and writes the response of SyncedSettingsSetEmoteAnimationsMutation. Data holds one
 * optional setEmoteAnimationsEnabled object, whose adapter reads one optional Boolean. Each
 * fromJson scans its object's keys with selectName until a non-matching result ends the loop. Each
 * toJson writes every key, even when the value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SyncedSettingsSetEmoteAnimationsMutation

object SyncedSettingsSetEmoteAnimationsMutation_ResponseAdapter {
  object Data : Adapter<SyncedSettingsSetEmoteAnimationsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("setEmoteAnimationsEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncedSettingsSetEmoteAnimationsMutation.Data {
      var _setEmoteAnimationsEnabled: SyncedSettingsSetEmoteAnimationsMutation.SetEmoteAnimationsEnabled? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the object's begin and end, and nullable() turns a JSON null into a
          // null field; an absent key also leaves the field null.
          0 -> _setEmoteAnimationsEnabled = SetEmoteAnimationsEnabled.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SyncedSettingsSetEmoteAnimationsMutation.Data(
        setEmoteAnimationsEnabled = _setEmoteAnimationsEnabled
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncedSettingsSetEmoteAnimationsMutation.Data) {
      // Written even when null, which matches the optional read path above.
      writer.name("setEmoteAnimationsEnabled")
      SetEmoteAnimationsEnabled.obj().nullable().toJson(writer, customScalarAdapters, value.setEmoteAnimationsEnabled)
    }
  }

  object SetEmoteAnimationsEnabled : Adapter<SyncedSettingsSetEmoteAnimationsMutation.SetEmoteAnimationsEnabled> {
    private val RESPONSE_NAMES: List<String> = listOf("isEmoteAnimationsEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncedSettingsSetEmoteAnimationsMutation.SetEmoteAnimationsEnabled {
      var _isEmoteAnimationsEnabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts true, false or null. A JSON null and an absent key both
          // map to null in the model.
          0 -> _isEmoteAnimationsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SyncedSettingsSetEmoteAnimationsMutation.SetEmoteAnimationsEnabled(
        isEmoteAnimationsEnabled = _isEmoteAnimationsEnabled
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncedSettingsSetEmoteAnimationsMutation.SetEmoteAnimationsEnabled) {
      writer.name("isEmoteAnimationsEnabled")
      // A null flag is written under its key as an explicit JSON null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsEnabled)
    }
  }
}

