package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object `ConsentModelFragmentImpl_ResponseAdapter$SpecialPurpose` :
    Adapter<ConsentModelFragment.SpecialPurpose> {
  /**
   * Only "__typename" is read here; the fields of the IAB information fragment are read afterwards
   * from the same object.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConsentModelFragment.SpecialPurpose {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns the reader to the start of the object so the fragment adapter can read the
    // fields skipped above.
    reader.rewind()
    val iabInformationModelFragment =
        `IabInformationModelFragmentImpl_ResponseAdapter$IabInformationModelFragment`.fromJson(reader,
        customScalarAdapters)

    // A missing "__typename" fails with a NullPointerException from the non-null assertion.
    return ConsentModelFragment.SpecialPurpose(
      __typename = __typename!!,
      iabInformationModelFragment = iabInformationModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentModelFragment.SpecialPurpose,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes its fields into the same object after "__typename", with no
    // wrapping name.
    `IabInformationModelFragmentImpl_ResponseAdapter$IabInformationModelFragment`.toJson(writer,
        customScalarAdapters, value.iabInformationModelFragment)
  }
}
