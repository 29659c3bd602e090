/*
 * Converts a content classification label response object between JSON and the
 * ContentClassificationLabelFragment data class. fromJson collects fields by their index in a name
 * list into nullable locals, then builds the class; it requires six fields and allows
 * offsetSeconds and lockedUntil to be null. toJson writes the same eight fields back in list
 * order. lockedUntil goes through whatever adapter the CustomScalarAdapters registry holds for the
 * Time scalar, so both directions depend on that registration.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.type.Time

object ContentClassificationLabelFragmentImpl_ResponseAdapter {
  object ContentClassificationLabelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment> {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson and
     * this order must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "localizedName",
      "description",
      "isEnabled",
      "offsetSeconds",
      "isLocked",
      "lockedUntil",
      "isSelectable"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment {
      var _id: String? = null
      var _localizedName: String? = null
      var _description: String? = null
      var _isEnabled: Boolean? = null
      var _offsetSeconds: Int? = null
      var _isLocked: Boolean? = null
      var _lockedUntil: String? = null
      var _isSelectable: Boolean? = null
      // JSON keys may come in any order; for "isLocked" selectName returns 5. A key repeated in
      // the input overwrites the earlier value, and the loop stops at the first result that is not
      // an index in the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _localizedName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter maps a JSON null for offsetSeconds to a Kotlin null.
          4 -> _offsetSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The Time scalar's adapter is looked up in customScalarAdapters and the value is kept
          // as a String; nullable() lets a JSON null through as null.
          6 -> _lockedUntil = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          7 -> _isSelectable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If isEnabled is absent, _isEnabled is still null and its !! throws a NullPointerException;
      // offsetSeconds and lockedUntil pass through as null without failing.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment(
        id = _id!!,
        localizedName = _localizedName!!,
        description = _description!!,
        isEnabled = _isEnabled!!,
        offsetSeconds = _offsetSeconds,
        isLocked = _isLocked!!,
        lockedUntil = _lockedUntil,
        isSelectable = _isSelectable!!
      )
    }

    /**
     * Emits name and value pairs only, so the caller must already have begun the JSON object; a
     * null offsetSeconds or lockedUntil is written through the nullable adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("localizedName")
      StringAdapter.toJson(writer, customScalarAdapters, value.localizedName)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("offsetSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.offsetSeconds)
      writer.name("isLocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
      writer.name("lockedUntil")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.lockedUntil)
      writer.name("isSelectable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSelectable)
    }
  }
}
