package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object `HypeTrainExecutionV2Impl_ResponseAdapter$AllTimeHigh` : Adapter<HypeTrainExecutionV2.AllTimeHigh> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainExecutionV2.AllTimeHigh {
    var __typename: String? = null

    // Reads fields only until the first name not in RESPONSE_NAMES, so __typename must come first
    // in the object for it to be found.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    // rewind() returns the reader to the start of this object so the fragment adapter can read the
    // same fields again; without it the fragment read would begin after __typename.
    val hypeTrainCompletedV2 = `HypeTrainCompletedV2Impl_ResponseAdapter$HypeTrainCompletedV2`.fromJson(reader, customScalarAdapters)
    return HypeTrainExecutionV2.AllTimeHigh(
        __typename = __typename!!,
        hypeTrainCompletedV2 = hypeTrainCompletedV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HypeTrainExecutionV2.AllTimeHigh) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes its fields into the same JSON object right after __typename,
    // with no name of its own.
    `HypeTrainCompletedV2Impl_ResponseAdapter$HypeTrainCompletedV2`.toJson(writer, customScalarAdapters, value.hypeTrainCompletedV2)
  }
}
