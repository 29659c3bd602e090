/*
 * Reads and writes the DiscoveryPreferenceMutation response. Data holds setDiscoveryPreference,
 * which carries an optional error with a required code and an optional preference. The preference
 * object is read twice. SetDiscoveryPreference wraps Preference in obj(true), which buffers the
 * object, so Preference can read __typename, rewind, and let the
 * ContentDiscoveryPreferenceFragment adapter read the same fields again. On write, the fragment's
 * fields go into the same object as __typename, so the two halves flatten back into one JSON
 * object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DiscoveryPreferenceMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.SetDiscoveryPreferenceErrorCode
import tv.twitch.gql.type.adapter.SetDiscoveryPreferenceErrorCode_ResponseAdapter

object DiscoveryPreferenceMutation_ResponseAdapter {
  object Data : Adapter<DiscoveryPreferenceMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("setDiscoveryPreference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceMutation.Data {
      var _setDiscoveryPreference: DiscoveryPreferenceMutation.SetDiscoveryPreference? = null
      while (true) {
        // The loop ends when selectName finds no more known keys. An absent setDiscoveryPreference
        // leaves Data holding null instead of failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setDiscoveryPreference = SetDiscoveryPreference.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryPreferenceMutation.Data(
        setDiscoveryPreference = _setDiscoveryPreference
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryPreferenceMutation.Data) {
      writer.name("setDiscoveryPreference")
      SetDiscoveryPreference.obj().nullable().toJson(writer, customScalarAdapters, value.setDiscoveryPreference)
    }
  }

  object SetDiscoveryPreference : Adapter<DiscoveryPreferenceMutation.SetDiscoveryPreference> {
    /**
     * Index 0 is error and index 1 is preference. Both may be null, and the when below relies on
     * this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "preference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceMutation.SetDiscoveryPreference {
      var _error: DiscoveryPreferenceMutation.Error? = null
      var _preference: DiscoveryPreferenceMutation.Preference? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) is needed here, not obj(), because Preference.fromJson calls
          // reader.rewind(). Rewinding needs the whole preference object buffered, since a
          // streaming reader cannot go back over fields it has already consumed.
          1 -> _preference = Preference.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryPreferenceMutation.SetDiscoveryPreference(
        error = _error,
        preference = _preference
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryPreferenceMutation.SetDiscoveryPreference) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("preference")
      Preference.obj(true).nullable().toJson(writer, customScalarAdapters, value.preference)
    }
  }

  object Error : Adapter<DiscoveryPreferenceMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceMutation.Error {
      var _code: SetDiscoveryPreferenceErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is decoded by SetDiscoveryPreferenceErrorCode_ResponseAdapter. It is
          // required, so the !! below throws NullPointerException when the code key is missing.
          0 -> _code = SetDiscoveryPreferenceErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoveryPreferenceMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryPreferenceMutation.Error) {
      writer.name("code")
      SetDiscoveryPreferenceErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object Preference : Adapter<DiscoveryPreferenceMutation.Preference> {
    /**
     * Only __typename is named here. All other preference fields are skipped in this first pass
     * and picked up by the fragment after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceMutation.Preference {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the buffered reader back to the start of the preference object, so the fragment
      // adapter sees every field, including __typename, from the beginning.
      reader.rewind()
      val _contentDiscoveryPreferenceFragment = ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename still throws NullPointerException here, even though the fragment has
      // already been read.
      return DiscoveryPreferenceMutation.Preference(
        __typename = __typename!!,
        contentDiscoveryPreferenceFragment = _contentDiscoveryPreferenceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryPreferenceMutation.Preference) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name call comes before this. The fragment writes its own fields straight into
      // the current object after __typename, so removing that key would change the object's
      // layout.
      ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.toJson(writer, customScalarAdapters, value.contentDiscoveryPreferenceFragment)
    }
  }
}

