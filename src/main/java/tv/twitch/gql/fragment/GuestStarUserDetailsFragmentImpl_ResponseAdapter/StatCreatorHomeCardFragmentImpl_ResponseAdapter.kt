/*
 * Converts a stat card between JSON and a StatCreatorHomeCardFragment with one string field,
 * `type`, and two double fields, `currentValue` and `targetValue`. `fromJson` collects the fields
 * in whatever order they arrive and then requires all three. `toJson` writes them back as
 * name/value pairs in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatCreatorHomeCardFragmentImpl_ResponseAdapter {
    object StatCreatorHomeCardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StatCreatorHomeCardFragment> {
        /**
         * The index of each name in this list is what `selectName` returns, so the `when` branches
         * in `fromJson` rely on this exact order.
         */
        private val RESPONSE_NAMES = listOf<String>("type", "currentValue", "targetValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StatCreatorHomeCardFragment {
            var type: String? = null
            var currentValue: Double? = null
            var targetValue: Double? = null

            // The loop ends as soon as `selectName` returns anything other than 0, 1 or 2, so
            // fields may arrive in any order.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currentValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> targetValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each `!!` throws if its field was absent or null; for example,
            // `{"type":"x","currentValue":3.0}` leaves `targetValue` null and fails here.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StatCreatorHomeCardFragment(
                type = type!!,
                currentValue = currentValue!!,
                targetValue = targetValue!!
            )
        }

        /**
         * Only name/value pairs are written here, so the caller must already have opened the
         * enclosing JSON object and must close it afterwards.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StatCreatorHomeCardFragment) {
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("currentValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.currentValue)
            writer.name("targetValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.targetValue)
        }
    }
}
