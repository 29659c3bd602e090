/*
 * Converts the AutohostSettingsMutation response between JSON and its Kotlin model, with one
 * adapter object per nesting level. Data holds an optional updateAutohostSettings, which holds an
 * optional user, which holds optional autohostSettings. Each fromJson reads its object's fields
 * through selectName and builds the model once the loop ends. Each toJson writes the same keys in
 * the same order. The innermost AutohostSettings adapter reads __typename and then rewinds, so the
 * shared autohost-settings fragment adapter can parse the same object again. For that reason User
 * wraps it with obj(true), which buffers the object first.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AutohostSettingsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragmentImpl_ResponseAdapter
object AutohostSettingsMutation_ResponseAdapter {
  object AutohostSettings : Adapter<AutohostSettingsMutation.AutohostSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object in two passes: first only __typename, then the whole object again for the
     * fragment. If __typename is absent, the !! below throws a NullPointerException instead of
     * building the model.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsMutation.AutohostSettings {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        val autohostSettingsFragment = AutohostSettingsFragmentImpl_ResponseAdapter.AutohostSettingsFragment.fromJson(reader,
            customScalarAdapters)
        return AutohostSettingsMutation.AutohostSettings(
                __typename = __typename!!,
                autohostSettingsFragment = autohostSettingsFragment
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsMutation.AutohostSettings
  ) {
        // No key is written before the fragment adapter runs, so its fields go into this same
        // object right after __typename. The model is therefore flattened back into one JSON
        // object rather than nested under a fragment key.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AutohostSettingsFragmentImpl_ResponseAdapter.AutohostSettingsFragment.toJson(writer, customScalarAdapters,
            value.autohostSettingsFragment)
      }
  }

  object Data : Adapter<AutohostSettingsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateAutohostSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsMutation.Data {
        // This stays null both when the key is missing and when its JSON value is null, because
        // nullable() maps a JSON null to null.
        var updateAutohostSettings: AutohostSettingsMutation.UpdateAutohostSettings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the surrounding braces, so UpdateAutohostSettings.fromJson only
                // sees the fields inside.
                0 -> updateAutohostSettings =
                        UpdateAutohostSettings.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return AutohostSettingsMutation.Data(
                updateAutohostSettings = updateAutohostSettings
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsMutation.Data
  ) {
        // The key is always written, with a JSON null when updateAutohostSettings is null, so the
        // output has the same shape whether or not the mutation returned a result.
        writer.name("updateAutohostSettings")
        UpdateAutohostSettings.obj().nullable().toJson(writer,
            customScalarAdapters, value.updateAutohostSettings)
      }
  }

  object UpdateAutohostSettings : Adapter<AutohostSettingsMutation.UpdateAutohostSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsMutation.UpdateAutohostSettings {
        var user: AutohostSettingsMutation.User? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // As in Data, a missing key and an explicit JSON null both leave user as null.
                0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AutohostSettingsMutation.UpdateAutohostSettings(
                user = user
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsMutation.UpdateAutohostSettings
  ) {
        writer.name("user")
        User.obj().nullable().toJson(writer,
            customScalarAdapters, value.user)
      }
  }

  object User : Adapter<AutohostSettingsMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsMutation.User {
        var autohostSettings: AutohostSettingsMutation.AutohostSettings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole object before AutohostSettings.fromJson runs. Its
                // rewind() relies on that buffer to restart from the first field for the fragment
                // pass.
                0 -> autohostSettings =
                        AutohostSettings.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return AutohostSettingsMutation.User(
                autohostSettings = autohostSettings
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsMutation.User
  ) {
        writer.name("autohostSettings")
        // Writing uses the same buffered wrapper as reading, so both directions go through one
        // adapter chain.
        AutohostSettings.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.autohostSettings)
      }
  }
}
