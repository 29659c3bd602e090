package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object `HypeTrainExecutionV2Impl_ResponseAdapter$Progress` : Adapter<HypeTrainExecutionV2.Progress> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainExecutionV2.Progress {
    var __typename: String? = null

    // Reading stops at the first field not listed, so __typename is only seen if it precedes the
    // others.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // rewind() puts the reader back at the object start so the progress fragment adapter can read
    // all fields, not just those after __typename.
    reader.rewind()
    val hypeTrainProgressV2 = `HypeTrainProgressV2Impl_ResponseAdapter$HypeTrainProgressV2`.fromJson(reader, customScalarAdapters)
    // Throws NullPointerException if __typename was not read before the loop ended.
    return HypeTrainExecutionV2.Progress(
        __typename = __typename!!,
        hypeTrainProgressV2 = hypeTrainProgressV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HypeTrainExecutionV2.Progress) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The progress fragment writes its fields inline, right after __typename in the same object.
    `HypeTrainProgressV2Impl_ResponseAdapter$HypeTrainProgressV2`.toJson(writer, customScalarAdapters, value.hypeTrainProgressV2)
  }
}
