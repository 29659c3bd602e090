/*
 * Converts the JSON for a content discovery preference, with its list of options and optional
 * preview blur settings, to and from Kotlin values. The outer adapter reads field names one at a
 * time and hands the "options" array and the "previewBlur" object to the nested Option and
 * PreviewBlur adapters. Each nested adapter is wrapped in obj(), so the braces of each nested
 * object are opened and closed around its fields. Writing mirrors reading: each field name is
 * written, then its value through the same adapter chain, so reading and writing use the same
 * field names.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.DiscoveryPreferenceType
import tv.twitch.gql.type.adapter.DiscoveryPreferenceType_ResponseAdapter

public object ContentDiscoveryPreferenceFragmentImpl_ResponseAdapter {
  public object ContentDiscoveryPreferenceFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment> {
    /**
     * The order of this list fixes the index that selectName returns: "id" is 0, "options" is 1
     * and "previewBlur" is 2, and the when branches below depend on that. Reordering the list
     * without changing the branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "options", "previewBlur")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment {
      var id: String? = null
      var options: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.Option>? = null
      var previewBlur: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.PreviewBlur? = null
      // Fields may arrive in any order. The loop stops only when selectName returns something
      // outside 0..2, and a field seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of option objects and nullable() turns a JSON null into a
          // Kotlin null, so options stays null whether the field is null or never appears.
          1 -> options = Option.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> previewBlur = PreviewBlur.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: if the response lacked it, id!! throws a NullPointerException instead of
      // building a partial value, while options and previewBlur may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment(
        id = id!!,
        options = options,
        previewBlur = previewBlur
      )
    }

    /**
     * The writer must already be inside an open object, since this writes only name-value pairs. A
     * null options or previewBlur is written as a JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("options")
      Option.obj().list().nullable().toJson(writer, customScalarAdapters, value.options)
      writer.name("previewBlur")
      PreviewBlur.obj().nullable().toJson(writer, customScalarAdapters, value.previewBlur)
    }
  }

  public object Option : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.Option> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "name", "isBlocked")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.Option {
      var type: DiscoveryPreferenceType? = null
      var name: String? = null
      var isBlocked: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The type value goes through the DiscoveryPreferenceType adapter rather than
          // StringAdapter.
          0 -> type = DiscoveryPreferenceType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isBlocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three option fields are required, so a missing or null one fails here with a
      // NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.Option(
        type = type!!,
        name = name!!,
        isBlocked = isBlocked!!
      )
    }

    /**
     * Output order is type, name, isBlocked, the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.Option) {
      writer.name("type")
      DiscoveryPreferenceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isBlocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBlocked)
    }
  }

  public object PreviewBlur : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.PreviewBlur> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "isEnabled", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.PreviewBlur {
      var name: String? = null
      var isEnabled: Boolean? = null
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with Option, every blur field is required, description included, and a missing one
      // throws at !!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.PreviewBlur(
        name = name!!,
        isEnabled = isEnabled!!,
        description = description!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment.PreviewBlur) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
