/*
 * Converts the AutohostSettingsQuery response between JSON and its Kotlin model. Data holds an
 * optional currentUser, which holds optional autohostSettings. Each fromJson collects its listed
 * fields through selectName and then builds the model, while toJson writes those keys back in the
 * same order. AutohostSettings is read twice: once for __typename, then again after a rewind for
 * the shared fragment adapter. CurrentUser therefore wraps it with obj(true), so the object is
 * buffered and can be replayed.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AutohostSettingsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragmentImpl_ResponseAdapter
object AutohostSettingsQuery_ResponseAdapter {
  object AutohostSettings : Adapter<AutohostSettingsQuery.AutohostSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * After the __typename pass, rewind() restarts the buffered object so the fragment adapter
     * sees every field, including ones this loop did not select. A response without __typename
     * fails at the !! with a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsQuery.AutohostSettings {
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
        return AutohostSettingsQuery.AutohostSettings(
                __typename = __typename!!,
                autohostSettingsFragment = autohostSettingsFragment
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsQuery.AutohostSettings
  ) {
        // The fragment adapter writes into the current object after __typename, merging its fields
        // into the same JSON object instead of nesting them.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AutohostSettingsFragmentImpl_ResponseAdapter.AutohostSettingsFragment.toJson(writer, customScalarAdapters,
            value.autohostSettingsFragment)
      }
  }

  object CurrentUser : Adapter<AutohostSettingsQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsQuery.CurrentUser {
        var autohostSettings: AutohostSettingsQuery.AutohostSettings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffered wrapper is required here because AutohostSettings.fromJson rewinds;
                // a JSON null skips that adapter entirely and leaves the field null.
                0 -> autohostSettings =
                        AutohostSettings.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return AutohostSettingsQuery.CurrentUser(
                autohostSettings = autohostSettings
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsQuery.CurrentUser
  ) {
        writer.name("autohostSettings")
        AutohostSettings.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.autohostSettings)
      }
  }

  object Data : Adapter<AutohostSettingsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostSettingsQuery.Data {
        // Remains null when currentUser is missing or explicitly null in the response.
        var currentUser: AutohostSettingsQuery.CurrentUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currentUser =
                        CurrentUser.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return AutohostSettingsQuery.Data(
                currentUser = currentUser
              )
    }

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AutohostSettingsQuery.Data
  ) {
        // The key is always emitted, with a JSON null when currentUser is null.
        writer.name("currentUser")
        CurrentUser.obj().nullable().toJson(writer,
            customScalarAdapters, value.currentUser)
      }
  }
}
