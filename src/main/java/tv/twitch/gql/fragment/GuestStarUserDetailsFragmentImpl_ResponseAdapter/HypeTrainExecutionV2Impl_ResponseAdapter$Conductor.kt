package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object `HypeTrainExecutionV2Impl_ResponseAdapter$Conductor` : Adapter<HypeTrainExecutionV2.Conductor> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainExecutionV2.Conductor {
    var __typename: String? = null

    // Stops at the first name outside RESPONSE_NAMES, so __typename is only captured if it comes
    // before any other field.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    // Rewinding first lets the conductor fragment adapter read the whole object from its start,
    // including fields already passed.
    val hypeTrainConductor = `HypeTrainConductorImpl_ResponseAdapter$HypeTrainConductor`.fromJson(reader, customScalarAdapters)
    return HypeTrainExecutionV2.Conductor(
        __typename = __typename!!,
        hypeTrainConductor = hypeTrainConductor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HypeTrainExecutionV2.Conductor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object as __typename, not nested under a
    // separate name.
    `HypeTrainConductorImpl_ResponseAdapter$HypeTrainConductor`.toJson(writer, customScalarAdapters, value.hypeTrainConductor)
  }
}
