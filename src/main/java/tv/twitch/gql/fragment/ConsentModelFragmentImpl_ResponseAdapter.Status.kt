package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ConsentStatus
import tv.twitch.gql.type.VendorName
import tv.twitch.gql.type.adapter.ConsentStatus_ResponseAdapter
import tv.twitch.gql.type.adapter.VendorName_ResponseAdapter

public object `ConsentModelFragmentImpl_ResponseAdapter$Status` :
    Adapter<ConsentModelFragment.Status> {
  /**
   * The position in this list is the index selectName returns, so the branches below must follow
   * the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("consentStatus", "hasUserSetConsent",
      "isVisible", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConsentModelFragment.Status {
    var consentStatus: ConsentStatus? = null
    var hasUserSetConsent: Boolean? = null
    var isVisible: Boolean? = null
    var name: VendorName? = null
    // Names not in the list make selectName return an index outside 0..3, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consentStatus =
            ConsentStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasUserSetConsent = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isVisible = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = VendorName_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are non-null, so any one missing from the response throws a
    // NullPointerException here.
    return ConsentModelFragment.Status(
      consentStatus = consentStatus!!,
      hasUserSetConsent = hasUserSetConsent!!,
      isVisible = isVisible!!,
      name = name!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentModelFragment.Status,
  ) {
    // The fields are written in the same order as RESPONSE_NAMES, and each name must come right
    // before its value.
    writer.name("consentStatus")
    ConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentStatus)
    writer.name("hasUserSetConsent")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetConsent)
    writer.name("isVisible")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
    writer.name("name")
    VendorName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
