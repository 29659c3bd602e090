/*
 * Converts the AnimatedEmotesSettingCalloutMutation response between JSON and its models. Data
 * holds an optional setEmoteAnimationsSettingCalloutDismissed result, which in turn holds one
 * optional boolean. Both fromJson methods use a selectName loop over their RESPONSE_NAMES, and
 * both toJson methods write their single field back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AnimatedEmotesSettingCalloutMutation

object AnimatedEmotesSettingCalloutMutation_ResponseAdapter {
  object Data : Adapter<AnimatedEmotesSettingCalloutMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("setEmoteAnimationsSettingCalloutDismissed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimatedEmotesSettingCalloutMutation.Data {
      var _setEmoteAnimationsSettingCalloutDismissed: AnimatedEmotesSettingCalloutMutation.SetEmoteAnimationsSettingCalloutDismissed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing result object leaves this field null, which Data allows.
          0 -> _setEmoteAnimationsSettingCalloutDismissed = SetEmoteAnimationsSettingCalloutDismissed.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AnimatedEmotesSettingCalloutMutation.Data(
        setEmoteAnimationsSettingCalloutDismissed = _setEmoteAnimationsSettingCalloutDismissed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimatedEmotesSettingCalloutMutation.Data) {
      writer.name("setEmoteAnimationsSettingCalloutDismissed")
      SetEmoteAnimationsSettingCalloutDismissed.obj().nullable().toJson(writer, customScalarAdapters, value.setEmoteAnimationsSettingCalloutDismissed)
    }
  }

  object SetEmoteAnimationsSettingCalloutDismissed : Adapter<AnimatedEmotesSettingCalloutMutation.SetEmoteAnimationsSettingCalloutDismissed> {
    private val RESPONSE_NAMES: List<String> = listOf("isEmoteAnimationsSettingCalloutDismissed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimatedEmotesSettingCalloutMutation.SetEmoteAnimationsSettingCalloutDismissed {
      var _isEmoteAnimationsSettingCalloutDismissed: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null, so the flag has three states: true, false or
          // null. The same null also results when the field is absent.
          0 -> _isEmoteAnimationsSettingCalloutDismissed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AnimatedEmotesSettingCalloutMutation.SetEmoteAnimationsSettingCalloutDismissed(
        isEmoteAnimationsSettingCalloutDismissed = _isEmoteAnimationsSettingCalloutDismissed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimatedEmotesSettingCalloutMutation.SetEmoteAnimationsSettingCalloutDismissed) {
      writer.name("isEmoteAnimationsSettingCalloutDismissed")
      // A null flag is written as an explicit JSON null rather than being left out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsSettingCalloutDismissed)
    }
  }
}

