/*
 * Converts one time-series point between JSON and its data class. fromJson reads the timestamp
 * through the adapter registered for the Time custom scalar and the value as a Double, and toJson
 * writes both back in the same order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.Time

object TimeSeriesItemFragmentImpl_ResponseAdapter {

  object TimeSeriesItemFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeSeriesItemFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeSeriesItemFragment {
      var _timestamp: kotlin.String? = null
      var _value: kotlin.Double? = null
      while (true) {
        // selectName gives the position of the current key within RESPONSE_NAMES, so 0 is
        // timestamp and 1 is value; any other result ends the loop, which means the index order
        // here must match that list.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _timestamp = customScalarAdapters.responseAdapterFor<kotlin.String>(Time.type).fromJson(reader, customScalarAdapters)
          1 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if the JSON lacked either key, the !! assertions throw
      // NullPointerException rather than building a partial object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeSeriesItemFragment(
        timestamp = _timestamp!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeSeriesItemFragment) {
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<kotlin.String>(Time.type).toJson(writer, customScalarAdapters, value.timestamp)
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("timestamp", "value")
  }
}
