/*
 * Converts the response JSON for UpdateSubFlairHiddenMutation into a three-level chain of Kotlin
 * models and back. Data holds "updateUserSubscriptionSettings", which holds
 * "subscriptionSettings", which holds the Boolean "isBadgeModifierHidden". Each adapter reads
 * fields in a loop keyed by the index that selectName returns from its RESPONSE_NAMES list and
 * stops at the first other result. The two outer levels are nullable, so a JSON null or a missing
 * key at either level ends the chain with null, and only the innermost Boolean is required. toJson
 * writes the same fields in the same nesting.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateSubFlairHiddenMutation

object UpdateSubFlairHiddenMutation_ResponseAdapter {

  object Data: Adapter<UpdateSubFlairHiddenMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateUserSubscriptionSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubFlairHiddenMutation.Data {
      var _updateUserSubscriptionSettings: UpdateSubFlairHiddenMutation.UpdateUserSubscriptionSettings? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through as null, and obj() handles the braces of the
          // nested object around UpdateUserSubscriptionSettings.fromJson.
          0 -> _updateUserSubscriptionSettings = UpdateUserSubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateSubFlairHiddenMutation.Data(
        updateUserSubscriptionSettings = _updateUserSubscriptionSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubFlairHiddenMutation.Data) {
      writer.name("updateUserSubscriptionSettings")
      UpdateUserSubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserSubscriptionSettings)
    }
  }

  object UpdateUserSubscriptionSettings: Adapter<UpdateSubFlairHiddenMutation.UpdateUserSubscriptionSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubFlairHiddenMutation.UpdateUserSubscriptionSettings {
      var _subscriptionSettings: UpdateSubFlairHiddenMutation.SubscriptionSettings? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If "subscriptionSettings" appears twice, selectName returns 0 both times and the
          // second value overwrites the first.
          0 -> _subscriptionSettings = SubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateSubFlairHiddenMutation.UpdateUserSubscriptionSettings(
        subscriptionSettings = _subscriptionSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubFlairHiddenMutation.UpdateUserSubscriptionSettings) {
      writer.name("subscriptionSettings")
      SubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionSettings)
    }
  }

  object SubscriptionSettings: Adapter<UpdateSubFlairHiddenMutation.SubscriptionSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("isBadgeModifierHidden")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubFlairHiddenMutation.SubscriptionSettings {
      // Starts as null so that a missing key is still null when the model is built.
      var _isBadgeModifierHidden: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is called directly, with no nullable() wrapper, unlike the object
          // fields above.
          0 -> _isBadgeModifierHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // isBadgeModifierHidden!! throws NullPointerException when the key was absent, so this level
      // cannot be built without the flag.
      return UpdateSubFlairHiddenMutation.SubscriptionSettings(
        isBadgeModifierHidden = _isBadgeModifierHidden!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubFlairHiddenMutation.SubscriptionSettings) {
      writer.name("isBadgeModifierHidden")
      // The value is a non-null Boolean here, so the output always carries true or false under
      // this key.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBadgeModifierHidden)
    }
  }
}
