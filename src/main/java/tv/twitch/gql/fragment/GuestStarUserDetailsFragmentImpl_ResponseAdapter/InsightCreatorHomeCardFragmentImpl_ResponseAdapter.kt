/*
 * Maps the creator home insight card fragment, a type string and a numeric current value, to and
 * from JSON. fromJson collects both fields by name until selectName stops matching, then requires
 * both. toJson writes them back in the same order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InsightCreatorHomeCardFragmentImpl_ResponseAdapter {
  object InsightCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InsightCreatorHomeCardFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "currentValue"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InsightCreatorHomeCardFragment {
      var type: String? = null
      var currentValue: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // currentValue is read as a JSON number into a Double, so a whole number such as 12
          // comes back as 12.0.
          1 -> currentValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are non-null in the result, so a response missing either one throws at its !!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InsightCreatorHomeCardFragment(
        type = type!!,
        currentValue = currentValue!!
      )
    }

    /**
     * Writes only the two fields, so the enclosing object must already be open.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InsightCreatorHomeCardFragment
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("currentValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.currentValue)

    }
  }
}
