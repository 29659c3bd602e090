package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object `HypeTrainExecutionV2Impl_ResponseAdapter$Config` : Adapter<HypeTrainExecutionV2.Config> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainExecutionV2.Config {
    var __typename: String? = null

    // The loop ends at the first field not named __typename, so a later __typename is never read
    // here.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    // After rewind(), the config fragment adapter reads the object again from its first field.
    val hypeTrainConfigV2 = `HypeTrainConfigV2Impl_ResponseAdapter$HypeTrainConfigV2`.fromJson(reader, customScalarAdapters)
    return HypeTrainExecutionV2.Config(
        __typename = __typename!!,
        hypeTrainConfigV2 = hypeTrainConfigV2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HypeTrainExecutionV2.Config) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written inline into the current object after __typename.
    `HypeTrainConfigV2Impl_ResponseAdapter$HypeTrainConfigV2`.toJson(writer, customScalarAdapters, value.hypeTrainConfigV2)
  }
}
